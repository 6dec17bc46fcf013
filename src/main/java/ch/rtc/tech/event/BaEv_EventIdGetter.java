package ch.rtc.tech.event;

/**
 * This <code>BaEv_EventIdGetter</code> adds to the basic interface 
 * <code>BaEv_EventListInterface</code> a method to get an event id
 * through its number.
 *
 */
public interface BaEv_EventIdGetter extends BaEv_EventListInterface {
   
   /**
    * This method returns the event id for a given event id number.
    * 
    * @param number The number of the event id.
    * 
    * @return the corresponding id.
    */
   public BaEv_EventId getEventId(int number);
   

 }
