package braletec.realestate.property;

import java.sql.Date;
import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;
import javax.sql.DataSource;

/**
 * data access object interface for bean managed persistence.
 */
public interface PropertyDao {
    /**
     * Initialize a default new instance of Property.
     * 
     * @param id primary key.
     */
    public Long ejbCreate(Long id) throws CreateException;
    
    /**
     * Initialize a new instance of Property.
     * 
     * @param id primary key.
     * @param address address.
     * @param askingPrice asking price.
     * @param listingDate listing date.
     */
    public Long ejbCreate(Long id, String address, float askingPrice, Date listingDate) throws CreateException;

    /**
     * Find All.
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
    public void setBeanInstance(PropertyBean bean, DataSource datasource);

}
