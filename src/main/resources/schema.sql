CREATE TABLE IF NOT EXISTS ejb_agent (
    agent_id BIGINT PRIMARY KEY,
    agent_active BOOLEAN,
    agent_ext VARCHAR(255),
    agent_name VARCHAR(255)
);
