/*
 * Holds the SIM operator name that SdkEnvironment.getCoreParams reads; both constructors are
 * package-private, so only code in this package builds these objects.
 */
package com.fentenix.utils;

public class CoreParams {

    private final Operator operator;

    CoreParams(Operator operator) {
        this.operator = operator;
    }

    public Operator getOperator() {
        return operator;
    }

    public static class Operator {

        private final String name;

        Operator(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
