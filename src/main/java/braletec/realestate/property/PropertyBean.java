package braletec.realestate.property;

import java.sql.Date;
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
 * Property bean implementation.
 */
public class PropertyBean implements EntityBean {
    /** DataSource obtained from JNDI. */
    protected DataSource _datasource;
    
    /** Database access is through a data access object. */
    PropertyDao _dao;
    
    /**
     * EJB context is saved from <code>setEntityContext</code>.
     * @see javax.ejb.EntityBean#setEntityContext
     */
    protected EntityContext _entityContext;
    
    /**
     * address ejb attribute.
     */
    protected String address;
    
    /**
     * askingPrice ejb attribute.
     */
    protected float askingPrice;
    
    /**
     * id primary key.
     */
    protected Long id;
    
    /**
     * listingDate ejb attribute.
     */
    protected Date listingDate;
    
    /**
     * Initialize a default new instance of Property.
     * 
     * @param id primary key.
     */
    public Long ejbCreate(Long id) throws CreateException {
        // A pooled instance still holds another property's values, and ejbStore would write them.
        this.address = null;
        this.askingPrice = 0;
        this.id = id;
        this.listingDate = null;
        return _dao.ejbCreate(id);
    }
    
    /**
     * Called after the new Property record has been inserted.
     */
    public void ejbPostCreate(Long id) {}
    
    /**
     * Initialize a new instance of Property.
     * 
     * @param id primary key.
     * @param address address.
     * @param askingPrice asking price.
     * @param listingDate listing date.
     */
    public Long ejbCreate(Long id, String address, float askingPrice, Date listingDate) throws CreateException {
        this.address = address;
        this.askingPrice = askingPrice;
        this.id = id;
        this.listingDate = listingDate;
        return _dao.ejbCreate(id, address, askingPrice, listingDate);
    }
    
    /**
     * Called after the new Property record has been inserted.
     */
    public void ejbPostCreate(Long id, String address, float askingPrice, Date listingDate) {}
    
    /**
     * Find All.
     */
    public Collection ejbFindAll() throws FinderException {
        return _dao.ejbFindAll();
    }
    
    /**
     * Find by primary key method.
     * 
     * @param primaryKey primary key to find.
     */
    public Long ejbFindByPrimaryKey(Long primaryKey) throws FinderException {
        return _dao.ejbFindByPrimaryKey(primaryKey);
    }
    
    /**
     * get address.
     * @return address.
     */
    public String getAddress() {
        return address;
    }
    
    /**
     * set address.
     * @param address address.
     */
    public void setAddress(String address) {
        this.address=address;
    }
    
    /**
     * get asking price.
     * @return asking price.
     */
    public float getAskingPrice() {
        return askingPrice;
    }
    
    /**
     * set asking price.
     * @param askingPrice asking price.
     */
    public void setAskingPrice(float askingPrice) {
        this.askingPrice=askingPrice;
    }
    
    /**
     * get unique id.
     * @return unique id.
     */
    public Long getId() {
        return id;
    }
    
    /**
     * get listing date.
     * @return listing date.
     */
    public Date getListingDate() {
        return listingDate;
    }
    
    /**
     * set listing date.
     * @param listingDate listing date.
     */
    public void setListingDate(Date listingDate) {
        this.listingDate=listingDate;
    }
    
    /**
     * remove method.
     */
    public void ejbRemove() throws RemoveException {
        _dao.ejbRemove();
    }
    
    /**
     * activate method.
     */
    public void ejbActivate() {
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
            _datasource = (DataSource)context.lookup("java:comp/env/jdbc/PropertyDataSource");
            String className = (String) context.lookup("java:comp/env/param/DAOClassName");
            _dao = (PropertyDao) Class.forName(className).newInstance();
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
