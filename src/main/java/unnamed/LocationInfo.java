/*
 * Location result with coordinates and address parts, filled through package-private setters and
 * judged by the isValid checks.
 */
package unnamed;

public class LocationInfo {
  /**
   * 360 lies outside both the latitude and longitude ranges, so it marks a coordinate that was
   * never set and fails the validity checks.
   */
  private double latitude = 360.00d;
  private double longitude = 360.00d;
  private String address = null;
  private String city = null;
  private String province = null;
  private String district = null;
  private String street = null;
  private String streetNumber = null;

  public double getLatitude() {
    return latitude;
  }

  public double getLongitude() {
    return longitude;
  }

  public String getAddress() {
    return address;
  }

  public String getCity() {
    return city;
  }

  public String getProvince() {
    return province;
  }

  /**
   * Requires a non-empty address, city and province plus both coordinates in range. District,
   * street and street number play no part.
   */
  public boolean isValid() {
    return isAddressValid() && isCityValid() && isLatitudeValid()
        && isLongitudeValid() && isProvinceValid();
  }

  public boolean isLatitudeValid() {
    double lat = this.getLatitude();
    // Latitude must lie within -90 to 90 inclusive and longitude within -180 to 180, so a fix at
    // exactly 0,0 passes.
    return ((lat != 360.00d) && (lat <= 90) && (lat >= -90));
  }

  public boolean isLongitudeValid() {
    double lon = this.getLongitude();
    return ((lon != 360.00d) && (lon <= 180) && (lon >= -180));
  }

  public boolean isCityValid() {
    String city = this.getCity();
    // An empty string counts the same as null.
    return ((city != null) && (city.length() > 0));
  }

  public boolean isProvinceValid() {
    String province = this.getProvince();
    return ((province != null) && (province.length() > 0));
  }

  public boolean isAddressValid() {
    String address = this.getAddress();
    return ((address != null) && (address.length() > 0));
  }

  void setLatitude(double latitude) {
    this.latitude = latitude;
  }

  void setLongitude(double longitude) {
    this.longitude = longitude;
  }

  void setAddress(String address) {
    this.address = address;
  }

  void setCity(String city) {
    this.city = city;
  }

  void setProvince(String province) {
    this.province = province;
  }

  void setDistrict(String district) {
    this.district = district;
  }

  void setStreet(String street) {
    this.street = street;
  }

  void setStreetNumber(String streetNumber) {
    this.streetNumber = streetNumber;
  }
}
