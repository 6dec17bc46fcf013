package ch.rtc.tech.types;

import ch.rtc.tech.errorHandling.BaEh_IllegalArgumentException;

/**
 * Generisches Service-Factory Interface (nicht mehr pro Service ein Interface).
 */
public abstract interface BaTyp_ServiceFactoryGeneric extends BaTyp_ServiceFactory
{
   /**
    * Neues Objekt dem Objekttyp entsprechend erzeugen. Die Methode (bzw. Factory)
    * hat die zusaetzliche Aufgabe die Konfiguration des neu erzeugten Objektes
    * uebernehmen.
    * 
    * @return Neu erzeugtes Service Objekt
    */
   public abstract BaTyp_Service create() throws BaEh_IllegalArgumentException;
   
   /**
    * Same as create() but receives a parameter, whose meaning is up to the factory implementation.
    */
   public abstract BaTyp_Service create(Object aParameter) throws BaEh_IllegalArgumentException;
}
