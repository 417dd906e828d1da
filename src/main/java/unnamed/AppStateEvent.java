/*
 * Events for login results, connectivity changes, connection quality and user approval of quality.
 */
package unnamed;

public enum AppStateEvent {
  LOGIN_FAIL,
  LOGIN_SUCCESS,
  INTERNET_CONNECTION_ON,
  INTERNET_CONNECTION_OFF,
  GOOD_INTERNET_QUALITY,
  BAD_INTERNET_QUALITY,
  USER_APPROVE_GOOD_QUALITY,
  USER_APPROVE_BAD_QUALITY
}
