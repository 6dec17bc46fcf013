package ch.rtc.tech.communicationBus;

import ch.rtc.tech.itManagement.configuration.BaCfg_Configuration;

import java.lang.reflect.Method;

public abstract class BaCom_JabasServiceProxy {

    /**
     * Checks if a method provided by the proxy is a service lifecycle method.
     *
     * @param aMethod method to be checked
     * @return true if the method is a service lifecycle method
     */
    protected boolean isJabasLifecycleMethod(Method aMethod) {

        boolean result = false;
        Class[] parameterTypes = aMethod.getParameterTypes();

        // Matches by name and parameter count only, so any start or stop with no parameters
        // counts, whatever it returns.
        if (parameterTypes.length == 0) {

            if ("start".equals(aMethod.getName()) || "stop".equals(aMethod.getName())) {

                result = true;
            }

        } else if (parameterTypes.length == 1) {

            // The parameter must accept a BaCfg_Configuration, so configure(Object) also matches,
            // while configure with a subclass of it does not.
            if ("configure".equals(aMethod.getName()) && parameterTypes[0].isAssignableFrom(BaCfg_Configuration.class)) {

                result = true;
            }
        }

        return result;
    }

    /**
     * Checks if a method provided by the service proxy is a method inherited from Object.
     *
     * @param aMethod method to be checked
     * @return true if the method is inherited from Object
     */
    protected boolean isJavaObjectMethod(Method aMethod) {

        boolean result = false;

        Class[] argsTypes = aMethod.getParameterTypes();

        if (argsTypes.length == 0) {

            if (aMethod.getName().equals("toString") || aMethod.getName().equals("hashCode")) {

                result = true;
            }

        } else if (argsTypes.length == 1) {

            // Only equals(Object) matches; an equals overload with another parameter type is
            // handled as a business method.
            if (aMethod.getName().equals("equals") && argsTypes[0].equals(Object.class)) {

                result = true;
            }
        }

        return result;
    }

    /**
     * Invokes a method inherited from Object.
     *
     * @param aProxy the service proxy, used for hashCode and equals
     * @param aMethod method to be invoked
     * @param aArgArray arguments of the method to be invoked
     * @return result of the method to be invoked
     */
    protected Object invokeJavaObjectMethod(Object aProxy, Method aMethod, Object[] aArgArray) {

        Object result = null;

        Class[] argsTypes = aMethod.getParameterTypes();

        if (argsTypes.length == 0) {

            switch (aMethod.getName()) {
                case "toString":
                {

                    result = invokeToString();
                    break;
                }
                case "hashCode":
                {

                    // Identity hash, which agrees with the reference equality below, so equal
                    // proxies always give equal hash codes.
                    result = System.identityHashCode(aProxy);
                    break;
                }
                default:
                {

                    // Should never happen, as this method is used only for methods inherited from Object.
                    throw new IllegalStateException("Unsupported method " + aMethod);
                }
            }

        } else if (argsTypes.length == 1 && aMethod.getName().equals("equals")) {

            // Reference equality: a proxy equals only itself, even against another proxy for the
            // same service.
            if (aProxy == aArgArray[0]) {

                result = true;

            } else {

                result = false;
            }

        } else {

            // Should never happen, as this method is used only for methods inherited from Object.
            throw new IllegalStateException("Unsupported method " + aMethod);
        }

        return result;
    }

    /**
     * Generates a string representation of the proxy.
     * Implementation classes should specify the exact content of the proxy.
     *
     * @return string representation of the proxy
     */
    protected abstract String invokeToString();
}
