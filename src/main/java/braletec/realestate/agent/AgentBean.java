package braletec.realestate.agent;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;
import javax.naming.InitialContext;
import javax.sql.DataSource;

/**
 * Agent bean implementation.
 */
public class AgentBean implements EntityBean {
    /** DataSource obtained from JNDI. */
    protected DataSource _datasource;
    
    /** Database access is through a data access object. */
    AgentDao _dao;
    
    /**
     * EJB context is saved from <code>setEntityContext</code>.
     * @see javax.ejb.EntityBean#setEntityContext
     */
    protected EntityContext _entityContext;
    
    
    /**
     * active ejb attribute.
     */
    protected boolean active;
    
    /**
     * ext ejb attribute.
     */
    protected String ext;
    
    /**
     * id primary key.
     */
    protected Long id;
    
    /**
     * name ejb attribute.
     */
    protected String name;
    
    /**
     * Initialize a default new instance of Agent.
     * 
     * @param id primary key.
     * @ejbgen:ejb-create-method primary-key-field="id"
     * @ejbgen:attr container-managed="false"
     */
    public Long ejbCreate(Long id) throws CreateException {
        // The key is stored on the bean before the insert because the DAO's ejbLoad, ejbStore and
        // ejbRemove read _bean.id, not the key they were first given. The value returned here
        // becomes the primary key the container uses for this entity. The other fields are cleared,
        // since a pooled instance still holds another agent's values and ejbStore writes them.
        this.active = false;
        this.ext = null;
        this.id = id;
        this.name = null;
        return _dao.ejbCreate(id);
    }
    
    /**
     * Called after the new Agent record has been inserted.
     */
    public void ejbPostCreate(Long id) {}
    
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
        // All fields are set before the insert so the instance already matches the new row. If the
        // DAO throws, the container discards the instance, so the assigned fields are never used.
        this.active = active;
        this.ext = ext;
        this.id = id;
        this.name = name;
        return _dao.ejbCreate(id, active, ext, name);
    }
    
    /**
     * Called after the new Agent record has been inserted.
     */
    public void ejbPostCreate(Long id, boolean active, String ext, String name) {}
    
    /**
     * Find All.
     * 
     * @ejbgen:ejb-finder-method
     * @jonasejb:ejb-finder-read-ahead on-find="false"
     */
    public Collection ejbFindAll() throws FinderException {
        // A bean-managed finder returns a collection of Long primary keys, and the container turns
        // each one into an Agent reference.
        return _dao.ejbFindAll();
    }
    
    /**
     * Find by primary key method.
     * 
     * @param primaryKey primary key to find.
     */
    public Long ejbFindByPrimaryKey(Long primaryKey) throws FinderException {
        // This returns the key unchanged when the row exists. A missing row comes back as
        // ObjectNotFoundException from the DAO.
        return _dao.ejbFindByPrimaryKey(primaryKey);
    }
    
    /**
     * get active.
     * @return active.
     */
    public boolean getActive() {
        return active;
    }
    
    /**
     * set active.
     * @param active active
     */
    public void setActive(boolean active) {
        this.active=active;
    }
    
    /**
     * get extension.
     * @return extension.
     */
    public String getExt() {
        return ext;
    }
    
    /**
     * set extension.
     * @param ext extension.
     */
    public void setExt(String ext) {
        this.ext=ext;
    }
    
    /**
     * get unique id.
     * @return unique id.
     */
    public Long getId() {
        return id;
    }
    
    /**
     * get name.
     * @return name.
     */
    public String getName() {
        return name;
    }
    
    /**
     * set name.
     * @param name name.
     */
    public void setName(String name) {
        this.name=name;
    }
    
    /**
     * remove method.
     */
    public void ejbRemove() throws RemoveException {
        // The row to delete is found by this bean's id field.
        _dao.ejbRemove();
    }
    
    /**
     * activate method.
     */
    public void ejbActivate() {
        // A pooled instance can hold a stale key, so the key is copied from the context on
        // activation. This must happen before ejbLoad runs, because the DAO queries by _bean.id.
        this.id = (Long)_entityContext.getPrimaryKey();
    }
    
    /**
     * passivate method.
     */
    public void ejbPassivate() {}
    
    /**
     * load method.
     */
    public void ejbLoad() {
        _dao.ejbLoad();
    }
    
    /**
     * store method.
     */
    public void ejbStore() {
        _dao.ejbStore();
    }
    
    /**
     * save the context, find the datasource, get the data access object.
     */
    public void setEntityContext(EntityContext entityContext) {
        _entityContext = entityContext;
        try {
            InitialContext context = new InitialContext();
            // Any failed lookup, unknown class, failed instantiation or failed cast below is
            // wrapped in EJBException and surfaces as a system error.
            _datasource = (DataSource)context.lookup("java:comp/env/jdbc/AgentDataSource");
            
            // The DAO class is chosen by name from the environment. It must implement AgentDao and
            // have a public no-argument constructor.
            String className = (String) context.lookup("java:comp/env/param/DAOClassName");
            _dao = (AgentDao) Class.forName(className).newInstance();
            // The DAO keeps this bean instance and reads and writes its fields directly.
            _dao.setBeanInstance(this, _datasource);
        } catch(Exception ne) {
            throw new EJBException(ne);
        }
    }
    
    /**
     * unsets entity context.
     */
    public void unsetEntityContext() {
        _entityContext = null;
    }
    
}
