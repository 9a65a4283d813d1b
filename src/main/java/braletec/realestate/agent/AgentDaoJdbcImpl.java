/*
 * Implements agent persistence with plain JDBC against the ejb_agent table, one prepared statement
 * per call. setBeanInstance must be called before any other method, because each one takes its
 * connection from the stored data source. ejbRemove, ejbLoad and ejbStore get no key argument;
 * they key on the bound bean's id and read or write its protected fields directly. The two finders
 * return primary keys only, and field values reach the bean later through ejbLoad. Every method
 * wraps SQLException in EJBException and releases its statement and connection through cleanup in
 * a finally block.
 */
package braletec.realestate.agent;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.FinderException;
import javax.ejb.NoSuchEntityException;
import javax.ejb.ObjectNotFoundException;
import javax.ejb.RemoveException;
import javax.sql.DataSource;

/**
 * Agent data access object used in bean-managed persistence.
 */
public class AgentDaoJdbcImpl implements AgentDao {
    
    /** bean instance to operate on. */
    protected AgentBean _bean;
    
    /** data source for obtaining db connection. */
    protected DataSource _datasource;
    
    /**
     * Initialize a default new instance of Agent.
     * 
     * @param id primary key.
     * @ejbgen:ejb-create-method primary-key-field="id"
     * @ejbgen:attr container-managed="false"
     */
    public Long ejbCreate(Long id) throws CreateException {
        /**
         * JDBC method for <code>ejbCreate</code> bean-managed persistence.
         */
        Connection connection = null;
        PreparedStatement statement = null;
        
        try {
            // Only the key column is written, so every other column is left to the database to
            // fill; the bean clears its own copies before this call.
            String sqlString = "INSERT INTO ejb_agent (agent_id) "
                + "VALUES (?)";
            
            connection = _datasource.getConnection();
            statement = connection.prepareStatement(sqlString);
            // A null id throws NullPointerException here, which the SQLException handler below
            // does not catch.
            statement.setLong(1, id.longValue());
            
            int ret = statement.executeUpdate();
            // Any update count other than one is reported as CreateException; an insert the driver
            // rejects with SQLException surfaces as EJBException instead.
            if (ret != 1) {
                throw new CreateException();
            }
        } catch (SQLException e) {
            throw new EJBException(e);
        } finally {
            // Running in finally releases the statement and connection both after success and when
            // CreateException or EJBException is thrown.
            cleanup(connection, statement);
        }
        
        // The key passed in is returned unchanged, and the container uses it as the new entity's
        // primary key.
        return id;
    }
    
    /**
     * Initialize a new instance of Agent.
     * 
     * @param id primary key.
     * @param active active ejb attribute.
     * @param ext ext ejb attribute.
     * @param name name ejb attribute.
     * @ejbgen:ejb-create-method primary-key-field="id"
     * @ejbgen:attr container-managed="false"
     */
    public Long ejbCreate(Long id, boolean active, String ext, String name) throws CreateException {
        /**
         * JDBC method for <code>ejbCreate</code> bean-managed persistence.
         */
        Connection connection = null;
        PreparedStatement statement = null;
        
        try {
            String sqlString = "INSERT INTO ejb_agent (agent_active, agent_ext, agent_id, agent_name) "
                + "VALUES (?,?,?,?)";
            
            connection = _datasource.getConnection();
            statement = connection.prepareStatement(sqlString);
            // Parameter indices follow the column order in the SQL, so the id is bound third, not
            // first.
            statement.setBoolean(1, active);
            statement.setString(2, ext);
            statement.setLong(3, id.longValue());
            statement.setString(4, name);
            
            int ret = statement.executeUpdate();
            if (ret != 1) {
                throw new CreateException();
            }
        } catch (SQLException e) {
            throw new EJBException(e);
        } finally {
            cleanup(connection, statement);
        }
        
        return id;
    }
    
    /**
     * Find All.
     * 
     * @ejbgen:ejb-finder-method
     * @jonasejb:ejb-finder-read-ahead on-find="false"
     */
    public Collection ejbFindAll() throws FinderException {
        /**
         * JDBC method for <code>ejbFindAll</code> bean-managed persistence.
         */
        Connection connection = null;
        PreparedStatement statement = null;
        
        try {
            String sqlString = "SELECT agent_id FROM ejb_agent";
            
            connection = _datasource.getConnection();
            statement = connection.prepareStatement(sqlString);
            
            ResultSet resultSet = statement.executeQuery();
            // An empty table yields an empty list rather than a FinderException.
            Collection primaryKeys = new ArrayList();
            
            while(resultSet.next()) {
                // getLong returns 0 for an SQL NULL, so a row with no agent_id would appear as key
                // 0.
                Long primaryKey = new Long(resultSet.getLong(1));
                primaryKeys.add(primaryKey);
            }
            
            // On an exception this close is skipped, but closing the statement in cleanup also
            // closes its result set.
            resultSet.close();
            return primaryKeys;
        } catch (SQLException e) {
            throw new EJBException(e);
        } finally {
            cleanup(connection, statement);
        }
    }
    
    /**
     * Find by primary key method.
     * 
     * @param primaryKey primary key to find.
     */
    public Long ejbFindByPrimaryKey(Long primaryKey) throws FinderException {
        /**
         * JDBC method for <code>ejbFindByPrimaryKey</code> bean-managed persistence.
         */
        Connection connection = null;
        PreparedStatement statement = null;
        try {
            String sqlString = "SELECT agent_id FROM ejb_agent"
                + " WHERE agent_id = ? ";
            
            connection = _datasource.getConnection();
            statement = connection.prepareStatement(sqlString);
            statement.setLong(1, primaryKey.longValue());
            
            ResultSet resultSet = statement.executeQuery();
            // Only the existence of a matching row is checked; the method returns the caller's key
            // object, not a value read from the row.
            boolean found = resultSet.next();
            resultSet.close();
            
            if (!found) {
                // ObjectNotFoundException is a FinderException, so it passes the SQLException
                // handler and reaches the caller unchanged.
                throw new ObjectNotFoundException("Could not find: " + primaryKey);
            }
            
            return primaryKey;
        } catch (SQLException e) {
            throw new EJBException(e);
        } finally {
            cleanup(connection, statement);
        }
    }
    
    /**
     * remove method.
     */
    public void ejbRemove() throws RemoveException {
        /** JDBC method for <code>ejbRemove</code> bean-managed persistence. */
        Connection connection = null;
        PreparedStatement statement = null;
        
        try {
            String sqlString = "DELETE FROM ejb_agent" + " WHERE agent_id = ? ";
            
            connection = _datasource.getConnection();
            statement = connection.prepareStatement(sqlString);
            // The key comes from the bean, which ejbCreate or ejbActivate set, so the bean must be
            // bound and carry its id before removal.
            statement.setLong(1, _bean.id.longValue());
            
            // Zero rows deleted, for example when the row is already gone, raises RemoveException.
            if (statement.executeUpdate() != 1) {
                throw new RemoveException();
            }
        } catch (SQLException e) {
            throw new EJBException(e);
        } finally {
            cleanup(connection, statement);
        }
    }
    
    /**
     * load method.
     */
    public void ejbLoad() {
        /** JDBC method for <code>ejbLoad</code> bean-managed persistence. */
        Connection connection = null;
        PreparedStatement statement = null;
        
        try {
            String sqlString = "SELECT agent_active, agent_ext, agent_name FROM ejb_agent"
                + " WHERE agent_id = ? ";
            
            connection = _datasource.getConnection();
            statement = connection.prepareStatement(sqlString);
            statement.setLong(1, _bean.id.longValue());
            
            ResultSet resultSet = statement.executeQuery();
            
            // Only the first matching row is copied into the bean; the id field is left as it was,
            // since it selected the row.
            if (resultSet.next()) {
                _bean.active = resultSet.getBoolean(1);
                _bean.ext = resultSet.getString(2);
                _bean.name = resultSet.getString(3);
                resultSet.close();
            } else {
                resultSet.close();
                // The message uses the context's key, which ejbActivate also copies into the
                // bean's id, so both name the same entity.
                throw new NoSuchEntityException("ejbLoad failed. Primary key not found: " 
                    + _bean._entityContext.getPrimaryKey());
            }
        } catch (SQLException e) {
            throw new EJBException(e);
        } finally {
            cleanup(connection, statement);
        }
    }
    
    /**
     * store method.
     */
    public void ejbStore() {
        /** JDBC method for <code>ejbStore</code> bean-managed persistence. */
        Connection connection = null;
        PreparedStatement statement = null;
        
        try {
            String sqlString = "UPDATE ejb_agent SET agent_active = ? , agent_ext = ? , agent_name = ? "
                + " WHERE agent_id = ? ";
            
            connection = _datasource.getConnection();
            statement = connection.prepareStatement(sqlString);
            statement.setBoolean(1, _bean.active);
            statement.setString(2, _bean.ext);
            statement.setString(3, _bean.name);
            // The id is bound to the fourth parameter because the WHERE clause follows the three
            // SET columns.
            statement.setLong(4, _bean.id.longValue());
            
            // NoSuchEntityException is an unchecked EJBException, so it is not caught by the
            // handler below and leaves the method as thrown.
            if (statement.executeUpdate() != 1) {
                throw new NoSuchEntityException("ejbStore failed. Primary key not found: " 
                    + _bean._entityContext.getPrimaryKey());
            }
        } catch (SQLException e) {
            throw new EJBException(e);
        } finally {
            cleanup(connection, statement);
        }
    }
    
    /**
     * set the bean instance to operate on, and data source.
     */
    public void setBeanInstance(AgentBean bean, DataSource datasource) {
        // No null checks are made here, and the bean calls this from setEntityContext before any
        // other method can run.
        _bean = bean;
        _datasource = datasource;
    }
    
    /**
     * close database connections.
     */
    protected void cleanup(Connection connection, PreparedStatement statement) {
        // The statement is closed before its connection, and each close failure is ignored so that
        // one does not stop the other or hide an exception already in flight.
        if (statement != null) {
            try {
                statement.close();
            } catch (SQLException e) {}
        }
        if (connection != null) {
            try {
                connection.close();
            } catch (SQLException e) {}
        }
    }
    
}
