/*
 * Drives the agent entity through its remote home in an embedded OpenEJB container, looked up once
 * before every test. All tests share one home and one database and none cleans up after itself, so
 * each uses its own primary keys to keep clear of rows left by the others. The findAll test
 * removes every agent first so that its count is exact.
 */
package braletec.realestate.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import javax.ejb.ObjectNotFoundException;
import javax.naming.Context;
import javax.naming.InitialContext;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Agent jobs through the EJB container, as the module deploys.
 */
public class AgentTest {
    private static AgentHome home;

    @BeforeClass
    public static void lookUpHome() throws Exception {
        Properties props = new Properties();
        // This factory makes the InitialContext run a container inside the test's own JVM instead
        // of contacting a server.
        props.put(Context.INITIAL_CONTEXT_FACTORY, "org.apache.openejb.core.LocalInitialContextFactory");
        // Being the remote view, the home's methods declare RemoteException, which is the type
        // errorPaths expects.
        home = (AgentHome) new InitialContext(props).lookup("AgentRemoteHome");
    }

    @Test
    public void createByKeyAlone() throws Exception {
        // The bean instance that served the first agent goes back to the pool and makes the second.
        home.create(Long.valueOf(11), true, "211", "Ida").remove();
        home.create(Long.valueOf(1));
        Agent agent = home.findByPrimaryKey(Long.valueOf(1));
        // Expecting false, null and null shows the key-only create gave defaults, not the values
        // left in the pooled instance by agent 11.
        assertEquals(Long.valueOf(1), agent.getId());
        assertFalse(agent.getActive());
        assertNull(agent.getExt());
        assertNull(agent.getName());
    }

    @Test
    public void createWithAllFields() throws Exception {
        home.create(Long.valueOf(2), true, "202", "Ann");
        Agent agent = home.findByPrimaryKey(Long.valueOf(2));
        assertTrue(agent.getActive());
        assertEquals("202", agent.getExt());
        assertEquals("Ann", agent.getName());
    }

    @Test
    public void findAllListsEveryAgent() throws Exception {
        // Clears agents left by other tests, since JUnit does not fix the test order; the size
        // check of 2 below depends on it.
        for (Iterator i = home.findAll().iterator(); i.hasNext();) {
            ((Agent) i.next()).remove();
        }
        assertTrue(home.findAll().isEmpty());
        home.create(Long.valueOf(3));
        home.create(Long.valueOf(4), false, "204", "Bob");
        List ids = new ArrayList();
        // findAll returns remote references, so each one's key is read to compare against the two
        // created here.
        for (Iterator i = home.findAll().iterator(); i.hasNext();) {
            ids.add(((Agent) i.next()).getId());
        }
        assertEquals(2, ids.size());
        assertTrue(ids.contains(Long.valueOf(3)));
        assertTrue(ids.contains(Long.valueOf(4)));
    }

    @Test
    public void findByPrimaryKey() throws Exception {
        home.create(Long.valueOf(5), true, "205", "Cy");
        home.create(Long.valueOf(6), false, "206", "Di");
        assertEquals("Cy", home.findByPrimaryKey(Long.valueOf(5)).getName());
        assertEquals("Di", home.findByPrimaryKey(Long.valueOf(6)).getName());
    }

    @Test
    public void changesAreKept() throws Exception {
        Agent agent = home.create(Long.valueOf(7), false, "207", "Ed");
        agent.setActive(true);
        agent.setExt("307");
        agent.setName("Eddie");
        // The changes are checked through a second reference found by key, not the reference the
        // setters were called on.
        Agent found = home.findByPrimaryKey(Long.valueOf(7));
        assertTrue(found.getActive());
        assertEquals("307", found.getExt());
        assertEquals("Eddie", found.getName());
    }

    @Test
    public void removeDeletesTheAgent() throws Exception {
        home.create(Long.valueOf(8), true, "208", "Flo");
        home.create(Long.valueOf(9), true, "209", "Gus");
        // Removing key 8 must leave key 9 untouched, showing the delete is limited to one row.
        home.findByPrimaryKey(Long.valueOf(8)).remove();
        assertNotFound(Long.valueOf(8));
        assertEquals("Gus", home.findByPrimaryKey(Long.valueOf(9)).getName());
    }

    @Test
    public void errorPaths() throws Exception {
        // No test creates key 999, so this lookup must fail.
        assertNotFound(Long.valueOf(999));
        home.create(Long.valueOf(10));
        try {
            // CreateException is not a RemoteException, so this passes only if the duplicate key
            // reaches the client as a system failure.
            home.create(Long.valueOf(10), true, "210", "Hal");
            fail("a second create with an existing key");
        } catch (RemoteException expected) {
        }
    }

    /**
     * Any exception other than ObjectNotFoundException propagates and fails the calling test, and
     * a successful find reaches fail.
     */
    private static void assertNotFound(Long id) throws Exception {
        try {
            home.findByPrimaryKey(id);
            fail("found " + id);
        } catch (ObjectNotFoundException expected) {
        }
    }
}
