package unnamed;

/**
 * A service that ServiceLocator resolves for a service type.
 */
public interface ServiceInstance {
}
