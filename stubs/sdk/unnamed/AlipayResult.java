/*
 * Stand-in for the Alipay SDK's result parser (not the vendor's SDK): reads resultStatus from a
 * result string of the form "resultStatus={..};memo={..};result={..}", as PayHelper's stand-in
 * writes it.
 */
package unnamed;

public class AlipayResult {
    private final String raw;
    private String resultStatus;

    public AlipayResult(String raw) {
        this.raw = raw;
    }

    public void parse() {
        for (String part : raw.split(";")) {
            if (part.startsWith("resultStatus={")) {
                resultStatus = part.substring("resultStatus={".length(), part.length() - 1);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
