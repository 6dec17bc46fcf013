package ch.rtc.business.framework.businessValue;

/**
 * Interface for a formatter for BusinessValues.
 */
public interface BuVal_Formatter
{

  /**
   * Method to return the format identifier of this formatter.
   * @return specific identifier for the formatting type this formatter 
   * implements.
   */
  public int getFormatIdentifier();

  /**
   * Create a new instance of this businessValue from the given data.
   * 
   * @param text
   *            Value you want to create a businessValue with.
   * @param factory
   *            BuVal_BusinessValue.Factory of the businessValue generated.
   * @param <T> type the businessValue is created for.
   * @return BusinessValue, which is generated.
   * @throws BuVal_InvalidBusinessValueException
   *             if the text does not match the format for this formatter.
   */
  public <T extends BuVal_BusinessValue> T 
  createBusinessValue(String text, BuVal_BusinessValue.Factory<T> factory)
          throws BuVal_InvalidBusinessValueException;
  
  /**
   * Format a given businessValue using this formatter.
   * 
   * @param value
   *            BusinessValue to be formatted
   * @return The String, that is generated out of the data.
   */
  public String formatBusinessValue(BuVal_BusinessValue value);
}
