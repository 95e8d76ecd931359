/*
 * Immutable user record as the API returns it; every field is final and set once in the
 * constructor. As an ApiPayload it travels in ApiResult.data, where RegistrationTask casts it and
 * passes it to UserSession.saveUser. The birthdate is kept as a String and the gender as a char.
 */
package com.meldevia.zwaapi;

/**
 * A user as the API answers it. Implements ApiPayload for payload result inside ApiResult.
 */
public class UserProfile implements ApiPayload {
	public final int id;
	public final String firstName;
	public final String lastName;
	public final String country;
	public final String city;
	public final String birthdate;
	public final String email;
	public final char gender;
	public final boolean active;
	public final String apiSession;

	public UserProfile(int id, String firstName, String lastName, String country, String city,
			String birthdate, String email, char gender, boolean active, String apiSession) {
		this.id = id;
		this.firstName = firstName;
		this.lastName = lastName;
		this.country = country;
		this.city = city;
		this.birthdate = birthdate;
		this.email = email;
		this.gender = gender;
		this.active = active;
		this.apiSession = apiSession;
	}
}
