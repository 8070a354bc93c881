/*
 * Immutable SessionData that returns the app, OS and device records it was built with, and
 * compares, hashes and prints itself from those three. Equality holds against any SessionData
 * whose getters return equal records.
 */
package session;

/**
 * Class that holds static session metadata.
 */
public final class StaticSessionData extends SessionData {

  public final AppData appData;
  public final OsData osData;
  public final DeviceData deviceData;

  /**
   * All three arguments must be non-null, since they are stored unchecked and equals and hashCode
   * call methods on them.
   */
  public StaticSessionData(AppDataImpl appData, OsDataImpl osData, DeviceDataImpl deviceData) {
    this.appData = appData;
    this.osData = osData;
    this.deviceData = deviceData;
  }

  /**
   * Gets application meta-data.
   *
   * @return application data
   */
  @Override
  public AppData getAppData() {
    return appData;
  }

  /**
   * Gets device meta-data.
   *
   * @return device data
   */
  @Override
  public DeviceData getDeviceData() {
    return deviceData;
  }

  /**
   * Gets OS meta-data.
   *
   * @return OS data
   */
  @Override
  public OsData getOsData() {
    return osData;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SessionData) {
      SessionData that = (SessionData) o;
      return (this.appData.equals(that.getAppData()))
           && (this.osData.equals(that.getOsData()))
           && (this.deviceData.equals(that.getDeviceData()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Same fold as in OsDataImpl: multiply by 1000003, then XOR in the next field's hash, so field
    // order affects the result.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.appData.hashCode();
    h$ *= 1000003;
    h$ ^= this.osData.hashCode();
    h$ *= 1000003;
    h$ ^= this.deviceData.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return "StaticSessionData{"
        + "appData=" + appData + ", "
        + "osData=" + osData + ", "
        + "deviceData=" + deviceData
        + "}";
  }
}
