package braletec.realestate.agent;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;
import javax.sql.DataSource;

/**
 * data access object interface for bean managed persistence.
 */
public interface AgentDao {
    /**
     * Initialize a default new instance of Agent.
     * 
     * @param id primary key.
     * @ejbgen:ejb-create-method primary-key-field="id"
     * @ejbgen:attr container-managed="false"
     */
    public Long ejbCreate(Long id) throws CreateException;
    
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
    public Long ejbCreate(Long id, boolean active, String ext, String name) throws CreateException;

    /**
     * Find All.
     * 
     * @ejbgen:ejb-finder-method
     * @jonasejb:ejb-finder-read-ahead on-find="false"
     */
    public Collection ejbFindAll() throws FinderException;

    /**
     * Find by primary key method.
     * 
     * @param primaryKey primary key to find.
     */
    public Long ejbFindByPrimaryKey(Long primaryKey) throws FinderException;

    /**
     * remove method.
     */
    public void ejbRemove() throws RemoveException;

    /**
     * load method.
     */
    public void ejbLoad();

    /**
     * store method.
     */
    public void ejbStore();

    /**
     * set the bean instance to operate on, and data source.
     */
    public void setBeanInstance(AgentBean bean, DataSource datasource);

}
