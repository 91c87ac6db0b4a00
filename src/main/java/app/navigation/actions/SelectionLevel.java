/*
 * Ordinals run 0 to 3 in this order: country, province, city, method.
 */
package app.navigation.actions;

public enum SelectionLevel {
    COUNTRY,
    PROVINCE,
    CITY,
    METHOD;
}
