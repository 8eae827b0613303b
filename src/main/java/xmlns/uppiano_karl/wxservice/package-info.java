/**
 * Puts every type and global element of this package in the service namespace.
 */
@XmlSchema(namespace = "urn:xmlns:sample-vendor:wxservice")
package xmlns.uppiano_karl.wxservice;

import javax.xml.bind.annotation.XmlSchema;
