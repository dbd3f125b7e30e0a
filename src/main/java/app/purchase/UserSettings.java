/*
 * Contract for a user settings object: session and storage actions, profile and device string
 * getters, key-based flag checks, product checks and numeric values. Only signatures are declared,
 * so every result depends on the implementation. HabitLimitChecker relies on isLoggedIn and
 * isPremium.
 */
package app.purchase;

import co.sylavik.shared.data.enums.DravoVioType;

public interface UserSettings
{
  void clearSession();
  void flush();
  void reset();
  void resetOnboarding();
  void save();
  void load();
  void sync();
  void refresh();
  void clear();
  void reload();
  void logout();
  void clearAll();
  String getValue(String key);
  String getAddress();
  String getAvatarUrl();
  String getBio();
  String getCity();
  String getCountry();
  boolean hasKey(String key);
  boolean isAllowed(DravoVioType dravoVioType);
  /**
   * HabitLimitChecker allows adding a habit outright when this is true, before any limit.
   */
  boolean isLoggedIn();

  String getLocale();
  String getName();
  String getUserId();
  String getAuthToken();
  String getDisplayName();
  String getEmail();
  String getFirstName();
  String getNickname();
  String getPhotoUrl();
  String getGender();
  String getBaseUrl();
  String getTheme();
  String getLabel();
  String getVersion();
  String getCurrency();
  String getRegion();
  String getTimezone();
  String getLanguage();
  String getDeviceId();
  String getState();
  String getSourceName();
  String getPhone();
  String getToken();
  String getReferrer();
  String getUsername();

  boolean isEnabled(String key);
  boolean isDismissed(String key);
  boolean isVisited(String packName);
  boolean hasSeen(String key);
  boolean hasFeature(String key);
  /**
   * In HabitLimitChecker, true here permits adding a habit, but only within the remote per-ritual
   * limit.
   */
  boolean isPremium();
  boolean isSet(String key);

  boolean hasCompleted(String packName);
  boolean isInAppProduct(String productId);
  boolean isSecondary(String productId);
  String getAnnualSecondaryProductId();


  double getBalance();
  double getLimit();
  double getProgress();
  double getScore();
  double getVolume();
  double getRating();
}
