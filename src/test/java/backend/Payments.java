package backend;

/** The payment gateway's answer that a payment went through: the tests alone mark payments paid. */
public final class Payments {
    private Payments() {
    }

    /** The online payment of a group order went through. False when none waits. */
    public static boolean payOrder(Backend backend, String groupOrderNo) {
        synchronized (backend) {
            boolean paid = false;
            for (Backend.Order o : backend.orders) {
                if (o.groupNo.equals(groupOrderNo) && o.status.equals("Hold")) {
                    o.status = "OrderPlaced";
                    o.paymentStatus = "Paid";
                    backend.notify(backend.customer(o.customerId).appUserId, "Payment received",
                            "Payment received for order " + o.orderNo + ". We are searching for a courier.");
                    paid = true;
                }
            }
            return paid;
        }
    }

    /** The customer's latest online top-up (opened on the recharge page) went through. */
    public static boolean payRecharge(Backend backend, String customerId) {
        synchronized (backend) {
            for (int i = backend.recharges.size() - 1; i >= 0; i--) {
                Backend.Recharge r = backend.recharges.get(i);
                if (String.valueOf(r.customerId).equals(customerId) && r.mode.equals("online") && r.status.equals("Unpaid")) {
                    backend.credit(r, "Paid");
                    return true;
                }
            }
            return false;
        }
    }
}
