/*
 * Resolves each call on a configuration interface proxy to a configuration value. It first answers
 * the java.lang.Object methods itself. For every other method it picks a component config, global
 * or section-scoped, and builds the key from the method and its annotated arguments. It then reads
 * the string value and converts it to the method's return type. A missing value falls back to the
 * BaCfg_Default annotation and fails only when there is none.
 */
package ch.rtc.tech.itManagement.configuration.proxy;

import ch.rtc.tech.environment.BaEnv_Container;
import ch.rtc.tech.errorHandling.BaEh_ConfigException;
import ch.rtc.tech.itManagement.configuration.BaCfg_ComponentConfig;
import ch.rtc.tech.itManagement.configuration.BaCfg_ComponentConfigImpl;
import ch.rtc.tech.itManagement.configuration.BaCfg_ConfigRuntimeException;
import ch.rtc.tech.itManagement.configuration.BaCfg_Configuration;
import ch.rtc.tech.itManagement.configuration.access.BaCfg_Access;
import ch.rtc.tech.itManagement.configuration.access.BaCfg_Default;
import ch.rtc.tech.itManagement.configuration.access.BaCfg_KeyPrefix;
import ch.rtc.tech.itManagement.configuration.access.BaCfg_Parameter;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;

/**
 * Answers the getters of an interface bound by {@link BaCfg_Configuration#bindConfigInterface(Class)} from the
 * configuration: the component is the {@link BaCfg_Access} section, the key the {@link BaCfg_Parameter} name or
 * the method name less "get" or "is", followed by ".&lt;argument&gt;" for a {@link BaCfg_KeyPrefix} argument.
 */
public class BaCfg_ConfigProxyHandler implements InvocationHandler {

    private final BaCfg_Configuration m_configuration;
    private final Class<?> m_boundInterface;
    /**
     * Empty when the bound interface carries no BaCfg_Access annotation, so prefixes are then
     * built from the empty section.
     */
    private final String m_section;

    public BaCfg_ConfigProxyHandler(final BaCfg_Configuration aConfiguration, final Class<?> aBoundInterface) {
        m_configuration = aConfiguration;
        m_boundInterface = aBoundInterface;
        final BaCfg_Access access = aBoundInterface.getAnnotation(BaCfg_Access.class);
        m_section = access == null ? "" : access.section();
    }

    @Override
    public Object invoke(final Object aProxy, final Method aMethod, final Object[] aArgs) {
        // The Object methods are answered here because they would otherwise be treated as
        // configuration getters and looked up as keys. equals and hashCode use identity, and every
        // other Object method (toString) returns the interface name.
        if (aMethod.getDeclaringClass() == Object.class) {
            switch (aMethod.getName()) {
                case "equals":
                    return aProxy == aArgs[0];
                case "hashCode":
                    return System.identityHashCode(aProxy);
                default:
                    return "BaCfg_ConfigProxy[" + m_boundInterface.getName() + "]";
            }
        }
        final BaCfg_Parameter parameter = aMethod.getAnnotation(BaCfg_Parameter.class);
        final BaCfg_ComponentConfig config;
        // A global parameter is read under a prefix that joins the program name and the section.
        // For program "app" and section "db" that is createGlobalPrefix("app/db").
        if (parameter != null && parameter.isGlobal()) {
            config = m_configuration.getConfigOf(
                    m_configuration.createGlobalPrefix(BaEnv_Container.theContainer().getProgram().getName() + "/" + m_section));
        }
        else {
            config = m_configuration.getConfigOf(m_configuration.createPrefix(m_section));
        }
        // For a method getTimeout(@BaCfg_KeyPrefix String region) called with "eu" and no
        // parameter name, the key is "Timeout.eu".
        final String key = createKey(aMethod, parameter, aArgs);
        final String value = config.getString(key).orElse(null);
        if (value != null) {
            return convert(aMethod.getReturnType(), key, value);
        }
        final BaCfg_Default defaultValue = aMethod.getAnnotation(BaCfg_Default.class);
        // With neither a value nor a default, the call fails with a missing-entry event that names
        // the config entry and the key.
        if (defaultValue == null) {
            throw new BaCfg_ConfigRuntimeException(BaEh_ConfigException.forMissingEntry(config.configurationEntry(), key).getEvent());
        }
        // The NULL and EMPTY_LIST markers are returned as they stand and skip conversion, so they
        // work for any return type.
        if (BaCfg_Default.NULL.equals(defaultValue.value())) {
            return null;
        }
        if (BaCfg_Default.EMPTY_LIST.equals(defaultValue.value())) {
            return Collections.emptyList();
        }
        return convert(aMethod.getReturnType(), key, defaultValue.value());
    }

    private static String createKey(final Method aMethod, final BaCfg_Parameter aParameter, final Object[] aArgs) {
        String key;
        if (aParameter != null && !aParameter.name().isEmpty()) {
            key = aParameter.name();
        }
        else {
            // The anchored pattern strips only a leading "get" or "is": "isEnabled" becomes
            // "Enabled" and "timeout" stays "timeout".
            key = aMethod.getName().replaceFirst("^(get|is)", "");
        }
        final Annotation[][] annotations = aMethod.getParameterAnnotations();
        // Each parameter annotated with BaCfg_KeyPrefix appends "." plus its argument, in
        // parameter order. Parameters without the annotation do not change the key.
        for (int i = 0; i < annotations.length; i++) {
            for (final Annotation annotation : annotations[i]) {
                if (annotation instanceof BaCfg_KeyPrefix) {
                    key = key + "." + aArgs[i];
                }
            }
        }
        return key;
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    private static Object convert(final Class<?> aType, final String aKey, final String aValue) {
        // Integers and booleans go through the component config helpers, which receive the key.
        // Enums need the exact constant name, and Enum.valueOf throws IllegalArgumentException on
        // any other value.
        if (aType == int.class || aType == Integer.class) {
            return BaCfg_ComponentConfigImpl.toInt(aKey, aValue);
        }
        if (aType == boolean.class || aType == Boolean.class) {
            return BaCfg_ComponentConfigImpl.toBoolean(aKey, aValue);
        }
        if (aType.isEnum()) {
            return Enum.valueOf((Class<? extends Enum>) aType, aValue);
        }
        // The test is true for any supertype of List, so return types List, Collection, Iterable
        // and Object all receive a list. Any type not matched above gets the raw string.
        if (aType.isAssignableFrom(List.class)) {
            return BaCfg_ComponentConfigImpl.toList(aKey, aValue);
        }
        return aValue;
    }
}
