package zalbefen;

/**
 * Interface for communications with <code>AddPropertyDialog</code> object.
 */
public interface IAddPropertyDialogCallback
{

  /**
   * Adds the indicated property if possible.
   * @param key the name of the property to be added.
   * @param value value for the attached property.
   * @return <code>true</code> if successful and <code>false</code> otherwise.
   */
  boolean propertyAdded(String key, String value);

  /**
   * Cancels <code>addProperty</code> request.
   */
  void operationCanceled();
  
}
