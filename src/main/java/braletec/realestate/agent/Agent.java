package braletec.realestate.agent;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * Agent is a real estate agent.
 * 
 */
public interface Agent extends EJBObject {
    /**
     * get active.
     * @return active.
     */
    public boolean getActive() throws RemoteException;
    
    /**
     * set active.
     * @param active active.
     */
    public void setActive(boolean active) throws RemoteException;
    
    /**
     * get extension.
     * @return extension.
     */
    public String getExt() throws RemoteException;
    
    /**
     * set extension.
     * @param ext extension.
     */
    public void setExt(String ext) throws RemoteException;
    
    /**
     * get unique id.
     * @return unique id.
     */
    public Long getId() throws RemoteException;
    
    /**
     * get name.
     * @return name.
     */
    public String getName() throws RemoteException;
    
    /**
     * set name.
     * @param name name.
     */
    public void setName(String name) throws RemoteException;
}
