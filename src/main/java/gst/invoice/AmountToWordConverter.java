/*
 * Turns a decimal amount string into Indian-style rupee wording. converter reads the sign, the
 * rupees and two paise digits. indian splits the rupees into crore, lakh, thousand and hundred
 * groups, and below100 spells each group under one hundred from the two word tables.
 */
package gst.invoice;

public class AmountToWordConverter {

    private static final String[] ONES = {"", "One", "Two", "Three", "Four", "Five", "Six", "Seven", "Eight", "Nine", "Ten",
        "Eleven", "Twelve", "Thirteen", "Fourteen", "Fifteen", "Sixteen", "Seventeen", "Eighteen", "Nineteen"};
    private static final String[] TENS = {"", "", "Twenty", "Thirty", "Forty", "Fifty", "Sixty", "Seventy", "Eighty", "Ninety"};

    // "118000.50" -> "Rupees One Lakh Eighteen Thousand and Fifty Paise Only"
    public String converter(String amount) {
        // A comma is taken as the decimal point, so "118000,5" reads the same as "118000.5".
        String s = amount.trim().replace(",", ".");
        boolean minus = s.startsWith("-");
        if (minus) {
            s = s.substring(1);
        }
        String[] part = s.split("\\.", 2);
        long rupees = part[0].isEmpty() ? 0 : Long.parseLong(part[0]);
        int paise = 0;
        if (part.length > 1 && !part[1].isEmpty()) {
            // Appending "0" pads a single digit to two and substring keeps only the first two, so
            // ".5" gives 50 paise and ".509" also gives 50.
            paise = Integer.parseInt((part[1] + "0").substring(0, 2));
        }
        String words = (minus ? "Minus " : "") + "Rupees " + (rupees == 0 ? "Zero" : indian(rupees));
        if (paise > 0) {
            words = words + " and " + below100(paise) + " Paise";
        }
        return words + " Only";
    }

    private String indian(long n) {
        String w = "";
        if (n >= 10000000) {
            // The crore count recurses, so an amount above 99 crore gets its own lakh and thousand
            // wording before " Crore".
            w = w + indian(n / 10000000) + " Crore ";
            n = n % 10000000;
        }
        if (n >= 100000) {
            w = w + below100((int) (n / 100000)) + " Lakh ";
            n = n % 100000;
        }
        if (n >= 1000) {
            w = w + below100((int) (n / 1000)) + " Thousand ";
            n = n % 1000;
        }
        if (n >= 100) {
            w = w + ONES[(int) (n / 100)] + " Hundred ";
            n = n % 100;
        }
        // trim removes the trailing space left when the remainder is 0, so 100000 gives "One Lakh"
        // and not "One Lakh ".
        return (w + below100((int) n)).trim();
    }

    private String below100(int n) {
        if (n < 20) {
            return ONES[n];
        }
        // trim drops the space left by an exact ten, so 40 gives "Forty".
        return (TENS[n / 10] + " " + ONES[n % 10]).trim();
    }
}
