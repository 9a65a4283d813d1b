CREATE TABLE IF NOT EXISTS ejb_agent (
    agent_id BIGINT PRIMARY KEY,
    agent_active BOOLEAN,
    agent_ext VARCHAR(255),
    agent_name VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS ejb_property (
    property_id BIGINT PRIMARY KEY,
    property_address VARCHAR(255),
    property_asking_price REAL,
    property_listing_date DATE
);
