/*
 * Declares a single lookup that maps a Class token to a ServiceInstance.
 */
package unnamed;

public interface ServiceLocator
{
	ServiceInstance resolveService( Class<?> serviceType );
}
