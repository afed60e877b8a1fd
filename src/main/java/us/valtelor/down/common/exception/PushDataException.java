/*
 * A checked exception that carries only a message describing the failure.
 */
package us.valtelor.down.common.exception;

public class PushDataException extends Exception {

    public PushDataException(String message) {
        super(message);
    }
}
