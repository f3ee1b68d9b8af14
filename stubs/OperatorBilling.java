/**
 * Stand-in for operator SMS billing, which is not rebuilt. The world's loadThread (GameCanvas2.run)
 * asks it whether the unlock messages were sent and paid for. It sends nothing and answers unpaid;
 * only test code may set paid.
 */
final class OperatorBilling
{
    static boolean paid = false;

    /**
     * Stands for sending the given number of billing messages; number is the world's currentName,
     * not the operator's number. Returns paid, which stays false unless a test sets it.
     */
    static boolean send(String number, int messages)
    {
        return paid;
    }
}
