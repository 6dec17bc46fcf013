package ch.rtc.business.framework.businessObject;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyDescriptor;
import java.io.ObjectInputStream;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Abstract class implementing small parts of the {@link BuBob_BusinessObject}
 * interface.
 */
public abstract class BuBob_AbstractBusinessObject implements
        BuBob_BusinessObject
{
    /**
     * The serial version UID of this class. Needs to be updated
     * when the class changes in a non-backwardcompatible way. 
     */
    private static final long serialVersionUID = -6669604603085919022L;
    /**
     * Transient because listeners are not serialized; readObject rebuilds both maps so a
     * deserialized object can take listeners again.
     */
    private transient PropertyChangeSupport m_propertyChangeSupport;
    // when this bean listens to a component bean and that component changes
    // this property the component's property in this (=parent) bean's event
    // is written as "componentPropName.propName"
    private transient Map<PropertyChangeListener, Map<BuBob_BusinessObject, PropertyChangeListener>> m_cascadedListeners;
    // The business objects whose properties this thread is walking, to add a listener or to write
    // the text, so that a reference cycle between business objects ends where it comes back.
    private static final ThreadLocal<Set<BuBob_BusinessObject>> s_objectsOnPath = ThreadLocal
            .withInitial(() -> Collections.newSetFromMap(new IdentityHashMap<>()));

    /**
     * Creates the object with empty listener support.
     */
    public BuBob_AbstractBusinessObject()
    {
        m_propertyChangeSupport = new PropertyChangeSupport(this);
        m_cascadedListeners = new HashMap<PropertyChangeListener, Map<BuBob_BusinessObject, PropertyChangeListener>>();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener)
    {
        // The listener is registered on this object first, then once more on every nested business
        // object held now; objects set later are not wired up by this call.
        m_propertyChangeSupport.addPropertyChangeListener(listener);
        s_objectsOnPath.get().add(this);
        try
        {
            PropertyDescriptor[] propertyDescriptors = getBeanInfo()
                    .getPropertyDescriptors();
            for (PropertyDescriptor descriptor : propertyDescriptors)
            {
                addPropertyChangeListenerPerDescriptor(listener, descriptor);
            }
        } catch (IllegalAccessException exception)
        {
            // Reflection failures on a bean getter are treated as programming errors, not as
            // recoverable conditions.
            throw new AssertionError(exception);
        } catch (InvocationTargetException exception)
        {
            // The getter's own exception is unwrapped so the assertion shows the real cause.
            throw new AssertionError(exception.getTargetException());
        } finally
        {
            s_objectsOnPath.get().remove(this);
        }
    }

    /**
     * Adds a {@link PropertyChangeListener} to the property handled by the
     * property descriptor. If the property is a nested bean a cascading
     * listener is added. If the property is an array, listeners to all
     * business object elements are added.
     * <p />
     * If the property holds a bean, the property change events are propagated
     * to the listener with this bean's name prepended.
     * <p />
     * If the property holds an array, the index of the element is added
     * to the property name.
     * 
     * @param aListener the {@link PropertyChangeListener} to add
     * @param aDescriptor the {@link PropertyDescriptor} for the property of
     *            this BO
     * @throws InvocationTargetException from the getter invocation
     * @throws IllegalAccessException from the getter invocation
     */
    private void addPropertyChangeListenerPerDescriptor(
            PropertyChangeListener aListener, PropertyDescriptor aDescriptor)
            throws IllegalAccessException, InvocationTargetException
    {
        // Indexed-only properties report a null type and are skipped.
        if (aDescriptor.getPropertyType() != null)
        {
            // single BO
            if (BuBob_BusinessObject.class.isAssignableFrom(aDescriptor
                    .getPropertyType()))
            {
                Method readMethod = aDescriptor.getReadMethod();
                BuBob_BusinessObject property = (BuBob_BusinessObject) readMethod
                        .invoke(this);
                // A null component gets no listener; if it is set afterwards, the caller must add
                // the listener again.
                if (property != null)
                {
                    String propertyName = aDescriptor.getName();
                    addCascadedPropertyChangeListener(property,
                            propertyName, aListener);
                }
            } // array property (only elements that are business objects
              // get a listener)
            else if (aDescriptor.getPropertyType().isArray())
            {
                Method readMethod = aDescriptor.getReadMethod();
                Object array = readMethod.invoke(this);
                if (array == null)
                {
                    return;
                }
                int len = Array.getLength(array);
                for (int arrayIndex = 0; arrayIndex < len; arrayIndex++)
                {
                    Object arrayElement = Array.get(array, arrayIndex);
                    if (arrayElement != null
                            && BuBob_BusinessObject.class
                                    .isAssignableFrom(arrayElement.getClass()))
                    {
                        // Example: the element at index 2 of property "items" is reported as
                        // "items[2]", so its events read "items[2].name".
                        String indexedPropertyName = aDescriptor.getName() + '['
                                + arrayIndex + ']'; //$NON-NLS-1$
                        BuBob_BusinessObject indexedProperty = (BuBob_BusinessObject) arrayElement;
                        addCascadedPropertyChangeListener(indexedProperty,
                                indexedPropertyName, aListener);
                    }
                }
            }
        }
    }

    private void addCascadedPropertyChangeListener(
            BuBob_BusinessObject property, final String propertyName,
            PropertyChangeListener listener)
    {
        if (s_objectsOnPath.get().contains(property))
        {
            return;
        }
        // decorate the event such that the name becomes "propertyName.propName"
        PropertyChangeListener cascadedListener = new PropertyChangeListener()
        {
            @Override
            public void propertyChange(PropertyChangeEvent event)
            {
                // The business object is the event source, and only the listener this cascade was made
                // for gets it. Names nest at each level, so a change to "city" in "address" arrives
                // as "address.city".
                PropertyChangeEvent newEvent = new PropertyChangeEvent(BuBob_AbstractBusinessObject.this,
                        propertyName + '.' + event.getPropertyName(), event
                                .getOldValue(), event.getNewValue());
                listener.propertyChange(newEvent);
            }
        };
        property.addPropertyChangeListener(cascadedListener);
        // keep track to be able to remove cascading properties
        Map<BuBob_BusinessObject, PropertyChangeListener> listenerMap = m_cascadedListeners
                .get(listener);
        if (listenerMap == null)
        {
            listenerMap = new HashMap<BuBob_BusinessObject, PropertyChangeListener>();
            m_cascadedListeners.put(listener, listenerMap);
        }
        // Keyed by the component, so the same component reached through two properties keeps only
        // the last cascaded listener, and removal detaches only that one.
        listenerMap.put(property, cascadedListener);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void removePropertyChangeListener(PropertyChangeListener listener)
    {
        // The entry in m_cascadedListeners is removed, and the components detached are the
        // ones recorded when the listener was added, not the ones held now.
        m_propertyChangeSupport.removePropertyChangeListener(listener);
        Map<BuBob_BusinessObject, PropertyChangeListener> listenerMap = m_cascadedListeners
                .remove(listener);
        if (listenerMap != null)
        {
            for (BuBob_BusinessObject property : listenerMap.keySet())
            {
                PropertyChangeListener cascadedListener = listenerMap
                        .get(property);
                property.removePropertyChangeListener(cascadedListener);
            }
        }
    }

    /**
     * Fires a {@link PropertyChangeEvent}.
     * <p>
     * Denoting the property or its scope, if the event is propagated through
     * cascading listeners to parental objects, is left to the appropriate
     * implementation of the particular business object.
     * </p>
     * 
     * @param event the property change event to fire
     */
    protected final void firePropertyChange(PropertyChangeEvent event)
    {
        m_propertyChangeSupport.firePropertyChange(event);
    }

    /**
     * Fires a {@link PropertyChangeEvent} with <code>null</code> values for
     * property name, new and old values. This can be used to signal changed
     * properties in the object.
     * <p>
     * Denoting the property or its scope, if the event is propagated through
     * cascading listeners to parental objects, is left to the appropriate
     * implementation of the particular business object.
     * </p>
     */
    protected final void firePropertyChange()
    {
        // A null property name tells PropertyChangeSupport listeners that any property may have
        // changed.
        m_propertyChangeSupport
                .firePropertyChange(null, null, null);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public BeanInfo getBeanInfo()
    {
        BeanInfo result = null;
        try
        {
            result = Introspector.getBeanInfo(this.getClass());
        } catch (IntrospectionException exception)
        {
            // Introspection failure for the class itself is treated as a programming error.
            throw new AssertionError(exception);
        }

        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString()
    {
        BeanInfo beanInfo = getBeanInfo();

        StringBuilder builder = new StringBuilder();
        builder.append(getClass().getName()).append(':').append('[');
        // An object already being written, reached again through a reference cycle, is not
        // expanded again.
        if (!s_objectsOnPath.get().add(this))
        {
            return builder.append("...]").toString();
        }

        PropertyDescriptor[] descriptors = beanInfo
                .getPropertyDescriptors();
        try
        {
            for (PropertyDescriptor oneDescriptor : descriptors)
            {
                appendOneDescriptor(builder, oneDescriptor);
                // separator
                builder.append(',').append(' ');
            }
        } finally
        {
            s_objectsOnPath.get().remove(this);
        }

        builder.append(']');
        return builder.toString();
    }

    private void appendOneDescriptor(StringBuilder aBuilder,
            PropertyDescriptor aDescriptor) throws AssertionError
    {
        String propertyName = aDescriptor.getName();
        // do not print some properties
        if (!propertyName.equals("class") && !propertyName.equals("beanInfo")) //$NON-NLS-1$ //$NON-NLS-2$
        {
            Method getMethod = aDescriptor.getReadMethod();
            // Write-only properties are skipped with no name or separator; the trailing ", " is
            // still added by the caller.
            if (getMethod == null)
            {
                return;
            }
            aBuilder.append(propertyName).append('=');
            Object propertyValue;
            try
            {
                propertyValue = getMethod.invoke(this);
            } catch (IllegalAccessException exception)
            {
                throw new AssertionError(exception);
            } catch (InvocationTargetException exception)
            {
                throw new AssertionError(exception);
            }
            if (propertyValue == null)
            {
                aBuilder.append("null"); //$NON-NLS-1$
            } else if (propertyValue.getClass().isArray())
            {
                aBuilder.append('{');
                for (int arrayIndex = 0; arrayIndex < Array
                        .getLength(propertyValue); arrayIndex++)
                {
                    // Elements print through their own toString, so nested business objects expand
                    // recursively, up to an object already being written.
                    aBuilder.append(Array.get(propertyValue, arrayIndex));
                    // separator
                    aBuilder.append(',').append(' ');
                }
                aBuilder.append('}');
            } else
            {
                aBuilder.append(propertyValue);
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String format()
    {
        return toString();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public abstract boolean equals(Object other);

    /**
     * {@inheritDoc}
     */
    @Override
    public abstract int hashCode();

    /**
     * Without this, both transient fields would be null after deserialization and every listener
     * or fire call would throw. It reads no stream fields, so state declared in subclasses is
     * restored by their own serialization only.
     */
    private void readObject(ObjectInputStream in)
    {
        m_propertyChangeSupport = new PropertyChangeSupport(this);
        m_cascadedListeners = new HashMap<PropertyChangeListener, Map<BuBob_BusinessObject, PropertyChangeListener>>();
    }

}
