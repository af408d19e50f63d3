/*
 * Holds a longitude and latitude as BigDecimal values, both null until set.
 */
package br.com.zallario.emcforcavenda.ENT;

import java.math.BigDecimal;

public class LOCATION_EMC {
    BigDecimal Longitude;
    BigDecimal Latitude;

    public BigDecimal getLongitude() {
        return Longitude;
    }

    public void setLongitude(BigDecimal Longitude) {
        this.Longitude = Longitude;
    }

    public BigDecimal getLatitude() {
        return Latitude;
    }

    public void setLatitude(BigDecimal Latitude) {
        this.Latitude = Latitude;
    }
}
