/*
 * Holds a user's profile: name, number, country, province, city, age, education, gender, marital
 * status, a Karbala flag, a presenter, and three introducer counters. Unlike the plan models it
 * extends no base class. Field initializers give the counters 0, both Boolean flags false and both
 * name and number an empty string, so a no-argument instance returns those rather than null. Every
 * property is a boxed or reference type, so any of them can be set to null through a setter.
 */
package ir.quatalix.data.models;

import kotlin.jvm.internal.Intrinsics;

public final class UserModel {
    /**
     * Age is held as a string, not a number.
     */
    private String age;
    private String city;
    private String country;
    private Integer currentMonthIntroducerCount = 0;
    private Integer directIntroducerCount = 0;
    private String education;
    private String fullName = "";
    private String fullNumber = "";
    /**
     * Gender is an Integer code whose values this class does not define; it is null by default.
     */
    private Integer gender;
    private Boolean goneToKarbala = false;
    private Integer indirectIntroducerCount = 0;
    private Boolean isMarried = false;
    private String presenter;
    private String province;

    public UserModel() {
    }

    /**
     * Only fullName is checked, and a null there throws. A null isMarried or goneToKarbala
     * replaces their false defaults. The counters, fullNumber, education and presenter are not
     * parameters and keep their initial values.
     */
    public UserModel(String fullName, String country, String province, String city, String age, Boolean isMarried, Boolean goneToKarbala, Integer gender) {
        Intrinsics.checkNotNullParameter(fullName, "fullName");
        this.fullName = fullName;
        this.isMarried = isMarried;
        this.country = country;
        this.province = province;
        this.city = city;
        this.age = age;
        this.goneToKarbala = goneToKarbala;
        this.gender = gender;
    }

    public final String getAge() {
        return this.age;
    }

    public final String getCity() {
        return this.city;
    }

    public final String getCountry() {
        return this.country;
    }

    public final Integer getCurrentMonthIntroducerCount() {
        return this.currentMonthIntroducerCount;
    }

    public final Integer getDirectIntroducerCount() {
        return this.directIntroducerCount;
    }

    public final String getEducation() {
        return this.education;
    }

    public final String getFullName() {
        return this.fullName;
    }

    public final String getFullNumber() {
        return this.fullNumber;
    }

    public final Integer getGender() {
        return this.gender;
    }

    public final Boolean getGoneToKarbala() {
        return this.goneToKarbala;
    }

    public final Integer getIndirectIntroducerCount() {
        return this.indirectIntroducerCount;
    }

    public final String getPresenter() {
        return this.presenter;
    }

    public final String getProvince() {
        return this.province;
    }

    /**
     * Returns the boxed value, which is null only if null was passed in; the default is false.
     */
    public final Boolean isMarried() {
        return this.isMarried;
    }

    public final void setAge(String age) {
        this.age = age;
    }

    public final void setCity(String city) {
        this.city = city;
    }

    public final void setCountry(String country) {
        this.country = country;
    }

    /**
     * Counters are stored as given; nothing here increments or checks them.
     */
    public final void setCurrentMonthIntroducerCount(Integer currentMonthIntroducerCount) {
        this.currentMonthIntroducerCount = currentMonthIntroducerCount;
    }

    public final void setDirectIntroducerCount(Integer directIntroducerCount) {
        this.directIntroducerCount = directIntroducerCount;
    }

    public final void setEducation(String education) {
        this.education = education;
    }

    /**
     * There is no null check here, so fullName can become null after construction.
     */
    public final void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public final void setFullNumber(String fullNumber) {
        this.fullNumber = fullNumber;
    }

    public final void setGender(Integer gender) {
        this.gender = gender;
    }

    public final void setGoneToKarbala(Boolean goneToKarbala) {
        this.goneToKarbala = goneToKarbala;
    }

    public final void setIndirectIntroducerCount(Integer indirectIntroducerCount) {
        this.indirectIntroducerCount = indirectIntroducerCount;
    }

    public final void setMarried(Boolean isMarried) {
        this.isMarried = isMarried;
    }

    public final void setPresenter(String presenter) {
        this.presenter = presenter;
    }

    public final void setProvince(String province) {
        this.province = province;
    }
}
