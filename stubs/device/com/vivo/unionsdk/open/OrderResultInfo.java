package com.vivo.unionsdk.open;

/**
 * Stand-in for the vendor pay SDK's order result: the order number and amount of a pay.
 */
public class OrderResultInfo {
    private final String cpOrderNumber;
    private final String orderAmount;

    OrderResultInfo(String cpOrderNumber, String orderAmount) {
        this.cpOrderNumber = cpOrderNumber;
        this.orderAmount = orderAmount;
    }

    @Override
    public String toString() {
        return "OrderResultInfo{cpOrderNumber=" + cpOrderNumber + ", orderAmount=" + orderAmount + "}";
    }
}
