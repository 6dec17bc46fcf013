package ch.rtc.tech.types;

import java.io.Serializable;

/**
 * This interface defines the component id for this type resource module.
 */
public interface BaTyp_Id extends Serializable {

    /**
     * Identifier given for this component.
     * 
     * @return the id of this component.
     */
    public String getId();

    /**
     * Identifier given for this component.
     * 
     * @return the id number of this component.
     */
    public int getNumber();

    /**
     * Name of the module this component belongs to.
     * 
     * @return the module.
     */
    public String getModule();

    /**
     * The package name this component is defined in.
     * 
     * @return the package.
     */
    public String getPackage();

    /**
     * Returns the resource class loader for this module.
     * 
     * @return the resource class loader to be used for looking up resources using this module.
     */
    public ClassLoader getResourceClassLoader();
}
