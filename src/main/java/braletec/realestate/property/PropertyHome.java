package braletec.realestate.property;

import java.rmi.RemoteException;
import java.sql.Date;
import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.ejb.FinderException;

/**
 * This is the remote home for Property. The caller supplies the primary key id to each create
 * method, and nothing here generates one. Every method declares RemoteException because calls go
 * through the EJB remote interface. The listing date parameter is java.sql.Date.
 */
public interface PropertyHome extends EJBHome {
    
    /**
     * Initialize default instance of Property.
     * 
     * @param id unique id.
     * @return new instance of Property.
     * @ejbgen:ejb-create-method primary-key-field="id"
     * @ejbgen:attr container-managed="false"
     */
    public Property create(Long id) throws RemoteException, CreateException;
    
    /**
     * Initialize new instance of Property.
     * 
     * @param id unique id.
     * @param address address.
     * @param askingPrice asking price.
     * @param listingDate listing date.
     * @return new instance of Property.
     * @ejbgen:ejb-create-method primary-key-field="id"
     * @ejbgen:attr container-managed="false"
     */
    public Property create(Long id, String address, float askingPrice, Date listingDate) throws 
    RemoteException, CreateException;
    
    /**
     * find all instances of Property.
     * 
     * @return Collection of properties.
     * @ejbgen:ejb-finder-method
     * @jonasejb:ejb-finder-read-ahead on-find="false"
     */
    public Collection findAll() throws RemoteException, FinderException;
    
    /**
     * find property by primary key.
     * 
     * @param primaryKey primary key.
     * @return property with primary key <code>primaryKey</code>.
     */
    public Property findByPrimaryKey(Long primaryKey) throws RemoteException, FinderException;
    
}
