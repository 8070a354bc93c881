/*
 * Immutable value holder for an OS release, code name and rooted flag, with value equality against
 * any SessionData.OsData. The constructor rejects null strings, so equals, hashCode and toString
 * can use them without checks.
 */
package session;

public final class OsDataImpl extends SessionData.OsData {

  public final String osRelease;
  public final String osCodeName;
  public final boolean rooted;

  public OsDataImpl(String osRelease, String osCodeName, boolean rooted) {
    if (osRelease == null) {
      throw new NullPointerException("Null osRelease");
    }
    this.osRelease = osRelease;
    if (osCodeName == null) {
      throw new NullPointerException("Null osCodeName");
    }
    this.osCodeName = osCodeName;
    this.rooted = rooted;
  }

  @Override
  public String getOsRelease() {
    return osRelease;
  }

  @Override
  public String getOsCodeName() {
    return osCodeName;
  }

  @Override
  public boolean isRooted() {
    return rooted;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SessionData.OsData) {
      SessionData.OsData that = (SessionData.OsData) o;
      // Compared through the getters, so an OsData from another implementation with the same three
      // values counts as equal.
      return (this.osRelease.equals(that.getOsRelease()))
           && (this.osCodeName.equals(that.getOsCodeName()))
           && (this.rooted == that.isRooted());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is folded in by multiplying by 1000003 and XOR-ing its hash; the boolean uses
    // 1231 and 1237, the same values as Boolean.hashCode.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.osRelease.hashCode();
    h$ *= 1000003;
    h$ ^= this.osCodeName.hashCode();
    h$ *= 1000003;
    h$ ^= this.rooted ? 1231 : 1237;
    return h$;
  }

  @Override
  public String toString() {
    return "OsData{"
        + "osRelease=" + osRelease + ", "
        + "osCodeName=" + osCodeName + ", "
        + "isRooted=" + rooted
        + "}";
  }
}
