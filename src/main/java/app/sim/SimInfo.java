/*
 * Immutable holder of a SIM's IMEI, IMSI, MCC and MNC, with null inputs replaced by empty strings.
 * It also holds the carrier resolved from the MCC and MNC at construction.
 */
package app.sim;

public final class SimInfo {
    public final MobileCarrier carrier;
    public final String imei;
    public final String imsi;
    public final String mcc;
    public final String mnc;

    public SimInfo(String imei, String imsi, String mcc, String mnc) {
        if (mnc == null) {
            mnc = "";
        }
        this.mnc = mnc;
        if (mcc == null) {
            mcc = "";
        }
        this.mcc = mcc;
        this.imei = imei == null ? "" : imei;
        this.imsi = imsi == null ? "" : imsi;
        // Stays null when no constant matches or when the search throws, so carrier may be null
        // for any input.
        MobileCarrier found = null;
        try {
            MobileCarrier[] carriers = MobileCarrier.values();
            if (carriers.length != 0) {
                // A carrier is only resolved for the mainland China country code 460
                search:
                for (MobileCarrier candidate : carriers) {
                    if ("460".equals(mcc)) {
                        for (String code : candidate.codes) {
                            // Matching uses exact string equality: with mcc "460", mnc "06"
                            // matches the constant listing "06", while "6" matches no constant.
                            if (code.equals(mnc)) {
                                found = candidate;
                                break search;
                            }
                        }
                    }
                }
            }
        }
        catch (Throwable throwable) {
        }
        this.carrier = found;
    }

    /**
     * The carrier is left out of this text.
     */
    @Override
    public final String toString() {
        return new StringBuilder("SIMInfo{MCC='").append(this.mcc).append("', MNC='").append(this.mnc).append("', IMEI='")
                .append(this.imei).append("', IMSI='").append(this.imsi).append("'}").toString();
    }
}
