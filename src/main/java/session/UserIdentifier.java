/*
 * Value holder for a report session's user identifier, equal to any Report.Session.User with an
 * equal identifier, and hashed from that string alone.
 */
package session;

public final class UserIdentifier extends Report.Session.User {

  public final String identifier;

  public UserIdentifier(String identifier) {
    // Stored unchecked, so identifier must be non-null; equals and hashCode call methods on it.
    this.identifier = identifier;
  }

  @Override
  public String getIdentifier() {
    return identifier;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Report.Session.User) {
      Report.Session.User that = (Report.Session.User) o;
      return this.identifier.equals(that.getIdentifier());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.identifier.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return "User{"
         + "identifier=" + identifier
         + "}";
  }
}
