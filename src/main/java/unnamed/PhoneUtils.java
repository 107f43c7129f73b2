package unnamed;

/**
 * Mobile-number check of the log-in, bind-phone, reset and booking forms: 11 digits starting with 1.
 */
public class PhoneUtils {

    public static boolean isMobile(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    public static boolean isValidPhone(String phone) {
        return isMobile(phone);
    }
}
