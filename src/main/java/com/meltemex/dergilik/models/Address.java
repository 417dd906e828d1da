/*
 * Holds a delivery address as three strings that Moshi maps from JSON keys of the same names. The
 * values are set through the constructor and there are no setters, so other code can only read
 * them back.
 */
package com.meltemex.dergilik.models;

import com.squareup.moshi.Json;
import java.io.Serializable;

/**
 * Postal address the user keeps for deliveries: name, surname and address text.
 */
public class Address implements Serializable {

    @Json(name = "name")
    private String name;
    @Json(name = "surname")
    private String surname;
    @Json(name = "address")
    private String address;

    public Address(String name, String surname, String address) {
        this.name = name;
        this.surname = surname;
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public String getSurname() {
        return surname;
    }

    public String getAddress() {
        return address;
    }
}
