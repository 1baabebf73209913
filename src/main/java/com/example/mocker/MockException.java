package com.example.mocker;

/**
 * Unchecked failure of a mock: a type that can not be mocked, a bad setting or a constructor that
 * failed.
 */
public class MockException extends RuntimeException {

    public MockException(String message) {
        super(message);
    }

    public MockException(String message, Throwable cause) {
        super(message, cause);
    }
}
