/*
 * Each factory's create() hands back one shared factory object, while every get() on it builds a
 * separate non-null object, so two get() calls give different objects.
 */
package factories;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class FactoriesTest {

    @Test
    public void eachFactoryGivesANewDependencyOnEachGet() {
        assertSame(ItemFactory.create(), ItemFactory.create());
        assertNotNull(ItemFactory.create().get());
        assertNotSame(ItemFactory.create().get(), ItemFactory.create().get());
        assertSame(OtherItemFactory.create(), OtherItemFactory.create());
        assertNotNull(OtherItemFactory.create().get());
        assertNotSame(OtherItemFactory.create().get(), OtherItemFactory.create().get());
    }
}
