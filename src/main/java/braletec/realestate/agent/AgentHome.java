package braletec.realestate.agent;

import java.rmi.RemoteException;
import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.ejb.FinderException;

/**
 * This is the remote home for Agent. Each create maps to the AgentBean ejbCreate with the same
 * parameters, and the caller supplies the key. findAll returns an empty collection when there are
 * no rows. findByPrimaryKey throws ObjectNotFoundException for an unknown key.
 */
public interface AgentHome extends EJBHome {
    /**
     * Initialize a default new instance of Agent.
     * 
     * @param id primary key.
     * @ejbgen:ejb-create-method primary-key-field="id"
     * @ejbgen:attr container-managed="false"
     */
    public Agent create(Long id) throws RemoteException, CreateException;
    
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
    public Agent create(Long id, boolean active, String ext, String name) throws RemoteException, CreateException;

    /**
     * Find All.
     * 
     * @ejbgen:ejb-finder-method
     * @jonasejb:ejb-finder-read-ahead on-find="false"
     */
    public Collection findAll() throws RemoteException, FinderException;

    /**
     * Find by primary key method.
     * 
     * @param primaryKey primary key to find.
     */
    public Agent findByPrimaryKey(Long primaryKey) throws RemoteException, FinderException;

}
