/*
 * Tests how BuBob_AbstractBusinessObject passes a property change of a nested business object on
 * to listeners of its owner, using a Parent that exposes a Child through a getter. The first test
 * expects exactly one event per listener, renamed to the path "child.name" and sourced from the
 * parent. The second adds a back reference from the child to the parent and expects both event
 * propagation and toString to stop at that cycle.
 */
package ch.rtc.business.framework.businessObject;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class BuBob_AbstractBusinessObjectTest {

    @Test
    void nestedChangeReachesEachListenerOnceFromTheBusinessObject() {
        final Parent parent = new Parent();
        final List<PropertyChangeEvent> first = new ArrayList<>();
        final List<PropertyChangeEvent> second = new ArrayList<>();
        parent.addPropertyChangeListener(first::add);
        parent.addPropertyChangeListener(second::add);
        // The child fires plain "name". The assertions show it reaching the parent's listeners as
        // "child.name", with the parent as source and the new value kept.
        parent.getChild().setName("new");
        assertEquals(1, first.size());
        assertEquals(1, second.size());
        assertEquals("child.name", first.get(0).getPropertyName());
        assertSame(parent, first.get(0).getSource());
        assertEquals("new", second.get(0).getNewValue());
    }

    @Test
    void backReferenceToTheParentEndsTheWalk() {
        final Parent parent = new Parent();
        // Closes a cycle parent → child → parent, so the test finishes only if the walk over
        // nested objects stops there.
        parent.getChild().m_back = parent;
        final List<PropertyChangeEvent> events = new ArrayList<>();
        parent.addPropertyChangeListener(events::add);
        parent.getChild().setName("new");
        parent.setName("top");
        // Exactly two events, the nested one and the direct one, so the back reference must add no
        // repeated event.
        assertEquals(List.of("child.name", "name"), events.stream().map(PropertyChangeEvent::getPropertyName).toList());
        // The expected text prints the object already visited as its class name followed by
        // ":[...]".
        assertTrue(parent.toString().contains("back=" + Parent.class.getName() + ":[...]"), parent.toString());
    }

    public static class Child extends BuBob_AbstractBusinessObject {
        private String m_name = "old";
        private Child m_back;

        public Child getBack() {
            return m_back;
        }

        public String getName() {
            return m_name;
        }

        public void setName(final String aName) {
            final String old = m_name;
            m_name = aName;
            firePropertyChange(new PropertyChangeEvent(this, "name", old, aName));
        }

        @Override
        public boolean equals(final Object aOther) {
            // Equality is by identity, so instances with equal field values still count as
            // different objects.
            return this == aOther;
        }

        @Override
        public int hashCode() {
            return System.identityHashCode(this);
        }
    }

    /**
     * Extends Child, so it also has name and back. That lets a Parent be stored in m_back, and its
     * own m_child gives the nesting.
     */
    public static class Parent extends Child {
        private final Child m_child = new Child();

        public Child getChild() {
            return m_child;
        }
    }
}
