/*
 * Carrier constants, each holding the two-digit network codes that SimInfo compares against a
 * SIM's MNC.
 */
package app.sim;

public enum MobileCarrier {
    ChinaMobile("00", "02", "04", "07", "08"),
    ChinaTelecom("03", "05", "11"),
    ChinaUnicom("01", "06", "09"),
    ChinaTietong("20");

    public final String[] codes;

    private MobileCarrier(String ... stringArray) {
        this.codes = stringArray;
    }
}
