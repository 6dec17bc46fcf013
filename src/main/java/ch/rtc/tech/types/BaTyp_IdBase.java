package ch.rtc.tech.types;

/**
 * This class is the implementation for this type resource module component id.
 */
public abstract class BaTyp_IdBase implements BaTyp_Id {

    /**
     * Changing this value breaks deserialization of instances written with the current one.
     */
    private static final long serialVersionUID = -3060234144763630302L;

    /** The id of this component */
    private final String m_id;

    /** The id number of this component */
    private final int m_number;

    /** The module this component belongs to. */
    private final String m_module;

    /** The package name this component is defined in. */
    private final String m_package;

    /** The resource classloader for this module */
    private transient ClassLoader m_resourceClassLoader;

    /**
     * Constructor.
     * 
     * @param aId the id of this module component.
     * @param aNumber the id number of this module.
     * @param aModule the name of the module.
     * @param aPackage the name of the package the component is defined in.
     */
    public BaTyp_IdBase(String aId, int aNumber, String aModule, String aPackage) {
        // NullPointerException is thrown for both null and empty strings, so an empty id is
        // reported the same way as a missing one.
        if (aId == null || aId.length() == 0) {
            throw new NullPointerException("Illegal null or empty value for the id");
        }
        if (aModule == null || aModule.length() == 0) {
            throw new NullPointerException("Illegal null or empty value for the module");
        }
        if (aPackage == null || aPackage.length() == 0) {
            throw new NullPointerException("Illegal null or empty value for the packageName");
        }
        // The number is not checked; any int, including zero and negatives, is accepted.
        m_id = aId;
        m_number = aNumber;
        m_module = aModule;
        m_package = aPackage;
    }

    /**
     * @see ch.rtc.tech.types.BaTyp_Id#getId()
     */
    @Override
    public String getId() {
        return m_id;
    }

    /**
     * @see ch.rtc.tech.types.BaTyp_Id#getNumber()
     */
    @Override
    public int getNumber() {
        return m_number;
    }

    /**
     * @see ch.rtc.tech.types.BaTyp_Id#getModule()
     */
    @Override
    public String getModule() {
        return m_module;
    }

    /**
     * @see ch.rtc.tech.types.BaTyp_Id#getPackage()
     */
    @Override
    public String getPackage() {
        return m_package;
    }

    /**
     * @see ch.rtc.tech.types.BaTyp_Id#getResourceClassLoader()
     */
    @Override
    public ClassLoader getResourceClassLoader() {
        // Transient, so this is null after deserialization and before setResourceClassLoader is
        // called.
        return m_resourceClassLoader;
    }

    /**
     * Stores the resource classloader for this module within this component id.
     * 
     * @param aResourceClassLoader the resource classloader for this module.
     */
    protected void setResourceClassLoader(ClassLoader aResourceClassLoader) {
        m_resourceClassLoader = aResourceClassLoader;
    }

    /**
     * Get full module id as String
     */
    public String getFullId() {
        // Joins module and number with an underscore, e.g. module "BaTyp" and number 7 give
        // "BaTyp_7".
        StringBuilder full = new StringBuilder();
        full.append(getModule()).append("_").append(getNumber());
        return full.toString();
    }

}
