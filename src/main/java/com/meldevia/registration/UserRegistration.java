package com.meldevia.registration;

/**
 * What the registration steps collect, handed from step to step and sent by ZwaApi.register.
 */
public class UserRegistration {
	public String facebookId;
	public String firstName;
	public String lastName;
	public String countryCode;
	public int countryPosition;
	public String city;
	public int birthDay;
	public int birthMonth;
	public int birthYear;
	public String email;
	public String password;
	public Character gender;
}
