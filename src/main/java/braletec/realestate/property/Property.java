package braletec.realestate.property;

import java.rmi.RemoteException;
import java.sql.Date;

import javax.ejb.EJBObject;

/**
 * This is the remote view of a property. The id has no setter, so the key is fixed at creation.
 * The listing date is java.sql.Date, not java.util.Date.
 */
public interface Property extends EJBObject {
    
    /**
     * get address.
     * @return address .
     */
    public String getAddress() throws RemoteException;
    
    /**
     * set address.
     * @param address address.
     */
    public void setAddress(String address) throws RemoteException;
    
    /**
     * get asking price.
     * @return asking price.
     */
    public float getAskingPrice() throws RemoteException;
    
    /**
     * set asking price.
     * @param askingPrice asking price.
     */
    public void setAskingPrice(float askingPrice) throws RemoteException;
    
    /**
     * get unique id.
     * @return unique id.
     */
    public Long getId() throws RemoteException;
    
    /**
     * get listing date.
     * @return listingDate listing date.
     */
    public Date getListingDate() throws RemoteException;
    
    /**
     * set listing date.
     * @param listingDate listing date.
     */
    public void setListingDate(Date listingDate) throws RemoteException;
        
}
