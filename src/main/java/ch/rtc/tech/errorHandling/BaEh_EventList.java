package ch.rtc.tech.errorHandling;

import ch.rtc.tech.event.BaEv_Category;
import ch.rtc.tech.event.BaEv_EventId;
import ch.rtc.tech.event.BaEv_EventIdGetter;
import ch.rtc.tech.event.BaEv_EventListInterface;
import ch.rtc.tech.event.BaEv_Severity;

/**
 * <p>
 * The {@link BaEh_EventList} is a central repository of all the errors defined in the
 * <code>ch.rtc.tech.errorHandling</code> component.
 * </p>
 * <p>
 * In the custom error handling concept, numbers are used to uniquely identify events. It is
 * mandatory that there is a list with numbers for the individual components. These lists are
 * considered to be reserved for a class/component in the overall solution attempt. Thus the
 * <code>{@link BaEh_EventList}</code> defines a list of "numbers" for the
 * <code>ch.rtc.tech.errorHandling</code> component.
 * </p>
 * <p>
 * The nice thing about this central event repository is, that it can be used from everything visible
 * to create class specific events. Moreover the events defined here are globally visible.
 * {@link BaEh_EventList} implements the {@link BaEv_EventIdGetter} interface, to allow for other
 * classes from "outside" to use the error events and not declare own events. This will reduce the
 * number of events and in the end allow to convert events into a common currency.
 * </p>
 * 
 */
public class BaEh_EventList implements BaEv_EventListInterface, BaEv_EventIdGetter {

  /**
   * The single instance of <code>{@link BaEh_EventList}</code>.
   */
  private static BaEh_EventList s_instance = new BaEh_EventList();

  /**
   * The event JAVA_EXCEPTION indicates a wrapped Java exception.
   */
  public static final BaEv_EventId JAVA_EXCEPTION =
      new BaEv_EventId(BaEv_Category.TECHNICAL, s_instance, 1, "JavaException", BaEv_Severity.ERROR, true);
  
  /**
   * The event ILLEGAL_NULL_ARGUMENT indicates an illegal <code>null</code> argument.
   */
  public static final BaEv_EventId ILLEGAL_NULL_ARGUMENT =
      new BaEv_EventId(BaEv_Category.TECHNICAL, s_instance, 2, "IllegalNullArgument", BaEv_Severity.ERROR, true);
  
  /**
   * The event ILLEGAL_ARGUMENT indicates an illegal argument value.
   */
  public static final BaEv_EventId ILLEGAL_ARGUMENT =
      new BaEv_EventId(BaEv_Category.TECHNICAL, s_instance, 3, "IllegalArgument", BaEv_Severity.ERROR, true);
  
  
  /**
   * <p>
   * Fixed "package" for new events created using the {@link BaEh_EventList} class.
   * </p>
   * <p>
   * The package is defined for every class individually and is mandatory. It is part of the
   * {@link BaEv_EventId} and also used to identify classes related to the module by means of a
   * prefix. Thus for every class that relates to the module the package path must start with the
   * module (e.g. module "OBSERVER" with class "OBS_ClassName" will use the package "observer" or
   * maybe "observer.util"). The package path is thought to be used as an informal "URI" and is not
   * helpful to navigate in the code.
   * </p>
   */
  private static final String PACKAGE = "ch.rtc.tech.errorHandling";

  /**
   * <p>
   * Fixed module prefix that should be used for all new events.
   * </p>
   * <p>
   * The module identifies a transaction related code independent of the actual package structure.
   * The module is defined for every class individually and is mandatory. It is part of the
   * {@link BaEv_EventId} and also used to identify classes related to the module by means of a
   * prefix. Thus for every class that relates to the module, the module must be the prefix of the
   * class (e.g. module "OBSERVER" with class "OBS_ClassName"). The module is thought to be used as
   * an informal "URI" and should not be used to navigate the code.
   * </p>
   */
  private static final String MODULE = "BaEh";

  /**
   * Returns the instance of the {@link BaEh_EventList}.
   * 
   * @return the instance
   */
  public static BaEh_EventList getInstance() {
    // The instance is created eagerly during class initialisation, before the event id constants
    // below are built.
    return s_instance;
  }

  /**
   * Returns the module for the {@link BaEh_EventList},
   * 
   * @return the module
   * @see ch.rtc.tech.event.BaEv_EventListInterface#getModule()
   */
  @Override
  public String getModule() {
    // Returns "BaEh"; together with the event number this forms the module-qualified id of events
    // in this list.
    return MODULE;
  }

  /**
   * Returns the package for the {@link BaEh_EventList}.
   * 
   * @return the package
   * @see ch.rtc.tech.event.BaEv_EventListInterface#getPackage()
   */
  @Override
  public String getPackage() {
    // Matches the Java package of this class; the string must be kept in step if the class is
    // moved.
    return PACKAGE;
  }

  /**
   * Returns the event for the given short number of the {@link BaEh_EventList}.
   * 
   * @return the event, or <code>null</code> if the number is unknown
   * @see ch.rtc.tech.event.BaEv_EventIdGetter#getEventId(int)
   */
  @Override
  public BaEv_EventId getEventId(int number) {
    BaEv_EventId eventId = null;
    switch (number) {
      // Each case number must match the number passed to the BaEv_EventId constructor of the
      // constant it returns.
      case 1:
        eventId = JAVA_EXCEPTION;
        break;
      case 2:
        eventId = ILLEGAL_NULL_ARGUMENT;
        break;
      case 3:
        eventId = ILLEGAL_ARGUMENT;
        break;
      // Unknown numbers, including 0 and negative values, fall through and yield null.
      default:
        // return null
    }
    return eventId;
  }

}
