/*
 * Walks a business object graph by reflection and collects its status properties whose id number
 * reaches a given severity, each reported as a readable path followed by that number.
 * getStatusFields resets the shared fields and starts checkObjectStatus at the root.
 * checkObjectStatus runs callGetMethod over each bean property, and callGetMethod recurses back
 * into checkObjectStatus through plain, array and collection properties. The result list, the
 * severity and the identity set of objects on the current path are held in fields, so each
 * getStatusFields call replaces the state of the previous one.
 */
package ch.rtc.tech.errorHandling.status;

import ch.rtc.business.framework.businessObject.BuBob_BusinessObject;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

public class BaEh_BusinessObjectStatusChecker {
    private static final String STATUS = "Status";

    private ArrayList<String> m_statusFields;
    /**
     * Lowest id number that is reported; it is replaced on each getStatusFields call.
     */
    private int m_severity = 1;
    // The business objects on the path being walked, compared by identity.
    private Set<Object> m_path;

    public ArrayList<String> getStatusFields(BuBob_BusinessObject businessObject, int severity)
            throws IllegalAccessException, InvocationTargetException {
        m_severity = severity;
        m_statusFields = new ArrayList<>();
        // An identity set, so two distinct but equal business objects are both walked; only the
        // very same instance already on the current path is skipped.
        m_path = Collections.newSetFromMap(new IdentityHashMap<>());

        checkObjectStatus(businessObject, null);

        return m_statusFields;
    }

    private void callGetMethod(PropertyDescriptor propDesc, Object businessObject, String lastPath)
            throws IllegalAccessException, InvocationTargetException {
        String pathToField;
        Method getMethod = propDesc.getReadMethod();

        // A write-only property has no getter and is skipped.
        if (null == getMethod)
            return;

        // The root path ends in a space, so its properties follow it directly, e.g. "a.B order";
        // deeper levels are joined with a dot, e.g. "a.B order.mainStatus".
        if (!lastPath.endsWith(" "))
            lastPath += ".";

        Class<?> propertyType = propDesc.getPropertyType();

        if (propertyType.isArray() && !propertyType.getComponentType().isPrimitive()) {
            // Only arrays of objects are walked; an array of primitives holds no business object.
            Object[] arrayResult = (Object[]) getMethod.invoke(businessObject);

            if (null != arrayResult)
                lastPath = callGetMethodForArray(propDesc, lastPath, arrayResult);
        } else if (Collection.class.isAssignableFrom(propertyType)) {
            Collection<?> colResult = (Collection<?>) getMethod.invoke(businessObject);

            if (null != colResult)
                lastPath = callGetMethodForCollection(propDesc, lastPath, colResult);

        } else {
            Object objResult = getMethod.invoke(businessObject);

            if (null != objResult) {
                pathToField = lastPath + propDesc.getName();
                lastPath = pathToField;

                // If this is a BaEh_Status Member, and its name ends in "Status", then check it.
                // A Status fill out for a result or for parameters can only be checked in the corresponding methods.
                if (BaEh_Status.class.isAssignableFrom(propertyType) && getMethod.getName().endsWith(STATUS)) {
                    BaEh_Status status = (BaEh_Status) objResult;

                    // With severity 2, an id number of 3 is added as "a.B order.mainStatus 3",
                    // while an id number of 1 is dropped.
                    if (status.getIdNummer() >= m_severity)  {
                        m_statusFields.add(pathToField + " " + status.getIdNummer());
                    }
                } else {
                    // An object already on the current path is not entered again, so a
                    // reference cycle between business objects ends there.
                    checkObjectStatus(objResult, lastPath);
                }

            }
        }
    }

    private String callGetMethodForCollection(PropertyDescriptor propDesc, String lastPath, Collection<?> colResult)
            throws IllegalAccessException, InvocationTargetException {
        String pathToField;
        int i;
        i = 0;
        pathToField = "";
        for (Object obj : colResult) {
            // Elements are numbered in iteration order, e.g. "items(0)"; null and non-business
            // elements are still counted but are skipped by checkObjectStatus.
            pathToField = lastPath + propDesc.getName() + "(" + i + ")";
            checkObjectStatus(obj, pathToField);
            i++;
        }

        return pathToField;
    }

    private String callGetMethodForArray(PropertyDescriptor propDesc, String lastPath, Object[] arrayResult)
            throws IllegalAccessException, InvocationTargetException {
        String pathToField;
        pathToField = "";
        for (int i = 0; i < arrayResult.length; ++i) {
            // Array elements use brackets, e.g. "items[0]", so the report shows whether the
            // property was an array or a collection.
            pathToField = lastPath + propDesc.getName() + "[" + i + "]";
            checkObjectStatus(arrayResult[i], pathToField);
        }

        return pathToField;
    }

    private void checkObjectStatus(Object businessObject, String lastPath)
            throws IllegalAccessException, InvocationTargetException {
        BeanInfo beanInfo;

        // Nulls, objects that are not business objects (such as the class property every bean
        // exposes) and objects already on the current path are not walked.
        if ((null != businessObject) && (businessObject instanceof BuBob_BusinessObject) && m_path.add(businessObject)) {
            // Only the root call passes null, so only the root path is the class name followed by
            // a space.
            if (lastPath == null)
                lastPath = businessObject.getClass().getName() + " ";

            try {
                beanInfo = Introspector.getBeanInfo(businessObject.getClass());
                PropertyDescriptor[] descriptors = beanInfo.getPropertyDescriptors();

                for (int index = 0; index < descriptors.length; ++index) {
                    callGetMethod(descriptors[index], businessObject, lastPath);
                }
            } catch (IntrospectionException ex) {
                // An object whose bean info cannot be read is skipped after its stack trace is
                // printed, and the walk goes on.
                ex.printStackTrace();
            }
            // The object leaves the path once its properties are done, so the same instance
            // reached again by another, non-cyclic route is walked and reported again.
            m_path.remove(businessObject);
        }
    }
}
