/*
 * Keeps the property bean's fields in the ejb_property table, running one JDBC statement per call
 * on a fresh connection from the data source and closing it in cleanup. setBeanInstance must run
 * before anything else: every method needs the data source, and remove, load and store also read
 * or write the bean's id, address, askingPrice and listingDate fields directly. The create methods
 * and finders hand primary keys back to the container. SQL failures become EJBException, while a
 * missing or unmatched row becomes CreateException, ObjectNotFoundException, RemoveException or
 * NoSuchEntityException, depending on the call.
 */
package braletec.realestate.property;

import java.sql.Connection;
import java.sql.Date;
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
 * Property data access object used in bean-managed persistence.
 */
public class PropertyDaoJdbcImpl implements PropertyDao {
    
    /** bean instance to operate on. */
    protected PropertyBean _bean;
    
    /** data source for obtaining db connection. */
    protected DataSource _datasource;
    
    /**
     * Initialize a default new instance of Property.
     * 
     * @param id primary key.
     */
    public Long ejbCreate(Long id) throws CreateException {
        // Both start as null so that cleanup in finally can skip whatever was never opened, for
        // example when getConnection throws.
        Connection connection = null;
        PreparedStatement statement = null;
        
        try {
            // Only the key column is listed, so the other columns take whatever the table
            // definition gives omitted columns.
            String sqlString = "INSERT INTO ejb_property (property_id) "
                + "VALUES (?)";
            
            connection = _datasource.getConnection();
            statement = connection.prepareStatement(sqlString);
            // A null id throws NullPointerException here, which is not an SQLException and so
            // escapes the catch, though finally still runs cleanup.
            statement.setLong(1, id.longValue());
            
            // An insert of one row reports a count of one; any other count is treated as a failed
            // create rather than a database error.
            if (statement.executeUpdate() != 1) {
                throw new CreateException();
            }
        } catch (SQLException e) {
            // Wrapping in the unchecked EJBException makes this a system failure for the
            // container, unlike the application-level CreateException above.
            throw new EJBException(e);
        } finally {
            // Runs on success and on every exception, so the connection is released even when
            // CreateException is thrown.
            cleanup(connection, statement);
        }
        
        // The key passed in is returned unchanged; the container uses it as the new entity's
        // identity.
        return id;
    }
    
    /**
     * Initialize a new instance of Property.
     * 
     * @param id primary key.
     * @param address address.
     * @param askingPrice asking price.
     * @param listingDate listing date.
     */
    public Long ejbCreate(Long id, String address, float askingPrice, Date listingDate) throws CreateException {
        Connection connection = null;
        PreparedStatement statement = null;
        
        try {
            // The column order here is address, price, id, date, so the setter indexes below
            // follow this list, not the method's argument order.
            String sqlString = "INSERT INTO ejb_property (property_address, property_asking_price, property_id, "
                + "property_listing_date) VALUES (?,?,?,?)";
            
            connection = _datasource.getConnection();
            statement = connection.prepareStatement(sqlString);
            statement.setString(1, address);
            statement.setFloat(2, askingPrice);
            statement.setLong(3, id.longValue());
            statement.setDate(4, listingDate);
            
            if (statement.executeUpdate() != 1) {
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
     */
    public Collection ejbFindAll() throws FinderException {
        Connection connection = null;
        PreparedStatement statement = null;
        
        try {
            // With no WHERE or ORDER BY, every row's key comes back in whatever order the database
            // yields.
            String sqlString = "SELECT property_id FROM ejb_property";
            
            connection = _datasource.getConnection();
            statement = connection.prepareStatement(sqlString);
            
            ResultSet resultSet = statement.executeQuery();
            // An empty table yields an empty list, never null, which the tests rely on when they
            // call isEmpty.
            Collection primaryKeys = new ArrayList();
            
            while(resultSet.next()) {
                primaryKeys.add(Long.valueOf(resultSet.getLong(1)));
            }
            
            resultSet.close();
            // Returning inside try still runs finally before the caller gets the list, which does
            // no harm because the keys were already copied out.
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
        Connection connection = null;
        PreparedStatement statement = null;
        try {
            // Only the key column is selected, since this query just tests whether the row exists;
            // ejbLoad reads the other columns later.
            String sqlString = "SELECT property_id FROM ejb_property"
                + " WHERE property_id = ? ";
            
            connection = _datasource.getConnection();
            statement = connection.prepareStatement(sqlString);
            statement.setLong(1, primaryKey.longValue());
            
            ResultSet resultSet = statement.executeQuery();
            // Only the presence of a first row matters; extra rows are neither counted nor
            // reported.
            boolean found = resultSet.next();
            resultSet.close();
            
            if (!found) {
                // This is a FinderException rather than an SQLException, so it passes the catch
                // unchanged and reaches the client, which is what the tests' assertNotFound
                // expects.
                throw new ObjectNotFoundException("Could not find: " + primaryKey);
            }
            
            // Returns the argument rather than the value read from the row.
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
        Connection connection = null;
        PreparedStatement statement = null;
        
        try {
            String sqlString = "DELETE FROM ejb_property WHERE property_id = ? ";
            
            connection = _datasource.getConnection();
            statement = connection.prepareStatement(sqlString);
            // The key comes from the bean's id field, which a create method or ejbActivate has
            // set.
            statement.setLong(1, _bean.id.longValue());
            
            // A count of zero means the row was already gone, and that is reported as
            // RemoveException.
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
        Connection connection = null;
        PreparedStatement statement = null;
        
        try {
            String sqlString = "SELECT property_address, property_asking_price, property_listing_date "
                + "FROM ejb_property WHERE property_id = ? ";
            
            connection = _datasource.getConnection();
            statement = connection.prepareStatement(sqlString);
            // Depends on _bean.id having been set by ejbActivate or a create before the container
            // calls ejbLoad.
            statement.setLong(1, _bean.id.longValue());
            
            ResultSet resultSet = statement.executeQuery();
            
            // Columns are read by position in SELECT order. Under standard JDBC an SQL NULL reads
            // as null for the string and date and 0 for the float, so a row made by the key-only
            // create loads back as null, 0 and null.
            if (resultSet.next()) {
                _bean.address = resultSet.getString(1);
                _bean.askingPrice = resultSet.getFloat(2);
                _bean.listingDate = resultSet.getDate(3);
                resultSet.close();
            } else {
                resultSet.close();
                // The message takes the key from the entity context rather than the bean field.
                // Not being an SQLException, it leaves the method unchanged.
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
        Connection connection = null;
        PreparedStatement statement = null;
        
        try {
            // All three non-key columns are written on every store, changed or not, so the bean's
            // fields must hold current values from ejbLoad or a create, or stale values overwrite
            // the row.
            String sqlString = "UPDATE ejb_property SET property_address = ? , property_asking_price = ? , "
                + "property_listing_date = ? WHERE property_id = ? ";
            
            connection = _datasource.getConnection();
            statement = connection.prepareStatement(sqlString);
            statement.setString(1, _bean.address);
            statement.setFloat(2, _bean.askingPrice);
            statement.setDate(3, _bean.listingDate);
            // The id is parameter 4 because the WHERE clause comes last in the statement.
            statement.setLong(4, _bean.id.longValue());
            
            // Zero updated rows means the row was deleted after it was loaded.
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
    public void setBeanInstance(PropertyBean bean, DataSource datasource) {
        // The bean calls this from setEntityContext, so one DAO serves every entity its pooled
        // instance takes on, always reading the bean's current field values.
        _bean = bean;
        _datasource = datasource;
    }
    
    /**
     * close database connections.
     */
    protected void cleanup(Connection connection, PreparedStatement statement) {
        // The statement closes before its connection. Close errors are swallowed so they cannot
        // replace an exception already leaving the try block.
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
