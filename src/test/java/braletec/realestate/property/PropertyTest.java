/*
 * Drives the property entity through its remote home in an embedded OpenEJB container, found once
 * for all tests. Requests go from the home to the bean and then through the DAO to the
 * ejb_property table. Each test uses its own keys because rows persist across tests in one shared
 * database, and the findAll test clears the table before counting.
 */
package braletec.realestate.property;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.sql.Date;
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
 * Property jobs through the EJB container, as the module deploys.
 */
public class PropertyTest {
    private static PropertyHome home;

    @BeforeClass
    public static void lookUpHome() throws Exception {
        Properties props = new Properties();
        props.put(Context.INITIAL_CONTEXT_FACTORY, "org.apache.openejb.core.LocalInitialContextFactory");
        // Every test shares this one static home.
        home = (PropertyHome) new InitialContext(props).lookup("PropertyRemoteHome");
    }

    @Test
    public void createByKeyAlone() throws Exception {
        // The bean instance that served the first property goes back to the pool and makes the second.
        home.create(Long.valueOf(11), "11 Fir St", 11f, Date.valueOf("2026-11-11")).remove();
        home.create(Long.valueOf(1));
        Property property = home.findByPrimaryKey(Long.valueOf(1));
        // A null address, a price of 0 and a null date show that the key-only ejbCreate cleared
        // the fields left from property 11 before the store.
        assertEquals(Long.valueOf(1), property.getId());
        assertNull(property.getAddress());
        // A delta of 0f demands exact float equality.
        assertEquals(0f, property.getAskingPrice(), 0f);
        assertNull(property.getListingDate());
    }

    @Test
    public void createWithAllFields() throws Exception {
        home.create(Long.valueOf(2), "2 High St", 250000.5f, Date.valueOf("2026-03-01"));
        Property property = home.findByPrimaryKey(Long.valueOf(2));
        assertEquals("2 High St", property.getAddress());
        // 250000.5 fits exactly in a float's 24-bit significand (18 bits for the integer part, one
        // for the half), so the zero-delta comparison does not rely on rounding.
        assertEquals(250000.5f, property.getAskingPrice(), 0f);
        assertEquals(Date.valueOf("2026-03-01"), property.getListingDate());
    }

    @Test
    public void findAllListsEveryProperty() throws Exception {
        // Removes rows left by other tests, whose order JUnit does not fix, so that exactly two
        // keys remain below.
        for (Iterator i = home.findAll().iterator(); i.hasNext();) {
            ((Property) i.next()).remove();
        }
        assertTrue(home.findAll().isEmpty());
        home.create(Long.valueOf(3));
        home.create(Long.valueOf(4), "4 Low Rd", 99000f, Date.valueOf("2026-04-04"));
        List ids = new ArrayList();
        for (Iterator i = home.findAll().iterator(); i.hasNext();) {
            ids.add(((Property) i.next()).getId());
        }
        assertEquals(2, ids.size());
        assertTrue(ids.contains(Long.valueOf(3)));
        assertTrue(ids.contains(Long.valueOf(4)));
    }

    @Test
    public void findByPrimaryKey() throws Exception {
        home.create(Long.valueOf(5), "5 Elm Ct", 1f, Date.valueOf("2026-05-05"));
        home.create(Long.valueOf(6), "6 Oak Ln", 2f, Date.valueOf("2026-06-06"));
        assertEquals("5 Elm Ct", home.findByPrimaryKey(Long.valueOf(5)).getAddress());
        assertEquals("6 Oak Ln", home.findByPrimaryKey(Long.valueOf(6)).getAddress());
        // No test creates key 999, so the finder's empty result must surface as
        // ObjectNotFoundException.
        assertNotFound(Long.valueOf(999));
    }

    @Test
    public void changesAreKept() throws Exception {
        Property property = home.create(Long.valueOf(7), "7 Bay Rd", 100f, Date.valueOf("2026-07-07"));
        property.setAddress("7a Bay Rd");
        property.setAskingPrice(123456.78f);
        property.setListingDate(Date.valueOf("2026-12-31"));
        // Reading the new values back by key shows the setters' changes were kept for the entity.
        Property found = home.findByPrimaryKey(Long.valueOf(7));
        assertEquals("7a Bay Rd", found.getAddress());
        assertEquals(123456.78f, found.getAskingPrice(), 0f);
        assertEquals(Date.valueOf("2026-12-31"), found.getListingDate());
    }

    @Test
    public void removeDeletesTheProperty() throws Exception {
        home.create(Long.valueOf(8), "8 Ash Wy", 8f, Date.valueOf("2026-08-08"));
        // The remove reaches the DAO's DELETE by the bean's id, after which the finder must no
        // longer see key 8.
        home.findByPrimaryKey(Long.valueOf(8)).remove();
        assertNotFound(Long.valueOf(8));
    }

    /**
     * Passes only on ObjectNotFoundException; a successful find hits fail, and any other exception
     * fails the calling test.
     */
    private static void assertNotFound(Long id) throws Exception {
        try {
            home.findByPrimaryKey(id);
            fail("found " + id);
        } catch (ObjectNotFoundException expected) {
        }
    }
}
