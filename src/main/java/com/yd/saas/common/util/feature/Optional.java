/*
 * Immutable holder that runs functions on a value only when one is present, and treats null as
 * absence in every call, including a mapper's result.
 */
package com.yd.saas.common.util.feature;

import androidx.arch.core.util.Function;

/**
 * A value that may be absent (a backport of java.util.Optional's calls the SDK makes).
 */
public final class Optional<T> {
    /**
     * Shared empty instance; the unchecked cast in ofNullable holds because this instance carries
     * no value of any type.
     */
    private static final Optional<?> EMPTY = new Optional<>(null);
    private final T value;

    private Optional(T value) {
        this.value = value;
    }

    public static <T> Optional<T> of(T value) {
        // Unlike ofNullable, a null value fails at once instead of giving the empty instance.
        if (value == null) throw new NullPointerException();
        return new Optional<>(value);
    }

    @SuppressWarnings("unchecked")
    public static <T> Optional<T> ofNullable(T value) {
        return value == null ? (Optional<T>) EMPTY : new Optional<>(value);
    }

    public <U> Optional<U> map(Function<? super T, ? extends U> mapper) {
        // The mapper is never called when empty, and a mapper that returns null gives the empty
        // instance.
        return value == null ? ofNullable(null) : ofNullable(mapper.apply(value));
    }

    public Optional<T> filter(Function<? super T, Boolean> predicate) {
        // A predicate answer of null counts as false; when the value is kept, this same instance
        // is returned.
        return value != null && Boolean.TRUE.equals(predicate.apply(value)) ? this : ofNullable(null);
    }

    public T orElse(T other) {
        return value != null ? value : other;
    }

    public T orElseGet(Supplier<? extends T> other) {
        // The supplier runs only when no value is present.
        return value != null ? value : other.get();
    }

    public void ifPresent(Consumer<? super T> consumer) {
        if (value != null) consumer.accept(value);
    }

    public void ifPresentOrElse(Consumer<? super T> consumer, Runnable orElse) {
        if (value != null) consumer.accept(value);
        else orElse.run();
    }
}
