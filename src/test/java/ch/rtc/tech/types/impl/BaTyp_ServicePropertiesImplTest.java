/*
 * Verifies that the JMS settings inside service properties from the factory survive Java
 * serialization. The test first checks the defaults of a fresh instance and then sets each value
 * through its setter. It writes the whole service properties object to a byte array, reads it back
 * and compares every getter on the restored JMS part.
 */
package ch.rtc.tech.types.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.rtc.tech.types.BaTyp_JmsProperties;
import ch.rtc.tech.types.BaTyp_ServiceProperties;
import ch.rtc.tech.types.BaTyp_ServicePropertiesFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Map;

import org.junit.jupiter.api.Test;

class BaTyp_ServicePropertiesImplTest {

    @Test
    void jmsPropertiesAreKeptAlsoAfterSerialization() throws Exception {
        final BaTyp_ServiceProperties properties = BaTyp_ServicePropertiesFactory.instance().createServiceProperties();
        final BaTyp_JmsProperties jms = properties.getJmsProperties();
        // A fresh instance starts with the undefined priority marker, reports no defined priority
        // and has no message property map.
        assertEquals(BaTyp_JmsProperties.JMS_PRIORITY_UNDEFINED, jms.getJmsPriority());
        assertFalse(jms.isDefinedJmsPriority());
        assertNull(jms.getMessageProperties());
        // Before this call the getter returns null, and the returned map is the one the getter
        // later yields.
        jms.createMessageProperties().put("key", "value");
        jms.setJmsPriority(BaTyp_JmsProperties.JMS_PRIORITY_HIGHEST);
        jms.setJMSCorrelationID("correlation");
        jms.setJMSMessageID("message");
        jms.setDeliveryDelay(42L);

        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Try-with-resources flushes and closes the object stream, so the byte array holds the
        // complete serial form before it is read back.
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(properties);
        }
        final BaTyp_JmsProperties copy;
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            // readObject returns Object, so a cast is needed, and only the JMS part of the
            // restored object is kept.
            copy = ((BaTyp_ServiceProperties) in.readObject()).getJmsProperties();
        }
        assertEquals(Map.of("key", "value"), copy.getMessageProperties());
        // The highest-priority constant is expected to equal 9, the top of the JMS priority range
        // 0 to 9.
        assertEquals(9, copy.getJmsPriority());
        assertTrue(copy.isDefinedJmsPriority());
        assertEquals("correlation", copy.getJMSCorrelationID());
        assertEquals("message", copy.getJMSMessageID());
        assertEquals(42L, copy.getDeliveryDelay());
        // Resetting drops the map again, so the getter returns null as it does on a fresh
        // instance.
        copy.resetMessageProperties();
        assertNull(copy.getMessageProperties());
    }
}
